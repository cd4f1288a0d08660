/*
 * A container bound to one position that redraws its list for given click data.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

public interface InteractionListContainer<CLICKDATA>
{
	InteractionPosition getPosition();
	void refresh(CLICKDATA aClickData) throws Exception;
}
