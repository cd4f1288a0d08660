/*
 * A UI area that shows interactions for a set of positions and can clear all of them, clear one
 * position or add one interaction, each time given the current click data.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

public interface InteractionContainer<COMPONENT, CLICKDATA>
{
	InteractionPosition[] getHandledPositions();
	void clearAllInteractions(CLICKDATA aClickData) throws Exception;
	void clearInteractions(InteractionPosition aPosition, CLICKDATA aClickData) throws Exception;
	void addInteraction(IUIInteraction<COMPONENT, CLICKDATA> anInteraction, CLICKDATA aClickData) throws Exception;
}
