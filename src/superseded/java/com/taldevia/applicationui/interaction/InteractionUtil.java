/*
 * Clears an interaction container one position at a time, over the positions it declares.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

import java.util.ArrayList;

public class InteractionUtil {

    public static <COMPONENT> void clearInteraction(InteractionContainer<COMPONENT> anInteractionContainer, ArrayList<COMPONENT> aRefresh)
            throws Exception {
        // The same aRefresh list is passed to every call.
        for (InteractionPosition aPosition : anInteractionContainer.getHandledPositions()) {
            anInteractionContainer.clearInteractions(aPosition, aRefresh);
        }
    }
}
