/*
 * Refreshable container bound to one interaction position; InteractionProvider registers it under
 * that position.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

import java.util.ArrayList;

public interface InteractionListContainer<COMPONENT> {
    InteractionPosition getPosition();

    void refresh(ArrayList<COMPONENT> aRefresh) throws Exception;
}
