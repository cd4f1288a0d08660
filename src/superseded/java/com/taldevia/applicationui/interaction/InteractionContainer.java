/*
 * Container of interactions for the positions it reports as handled; it clears them all or per
 * position and adds them one at a time, and each call receives the caller's aRefresh component
 * list.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

import java.util.ArrayList;

public interface InteractionContainer<COMPONENT> {
    InteractionPosition[] getHandledPositions();

    void clearAllInteractions(ArrayList<COMPONENT> aRefresh) throws Exception;

    void clearInteractions(InteractionPosition aPosition, ArrayList<COMPONENT> aRefresh) throws Exception;

    void addInteraction(IInteraction<COMPONENT> anInteraction, ArrayList<COMPONENT> aRefresh) throws Exception;
}
