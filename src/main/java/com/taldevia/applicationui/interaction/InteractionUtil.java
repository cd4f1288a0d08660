/*
 * Clears a container position by position, calling clearInteractions with the same click data for
 * each entry of getHandledPositions rather than calling clearAllInteractions.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

public class InteractionUtil 
{
	public static <COMPONENT, CLICKDATA> void clearInteraction(InteractionContainer<COMPONENT, CLICKDATA> anInteractionContainer, CLICKDATA aClickData) throws Exception
	{
		for (InteractionPosition aPosition : anInteractionContainer.getHandledPositions())
		{
			anInteractionContainer.clearInteractions(aPosition, aClickData);
		}
	}
}
