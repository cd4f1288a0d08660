/*
 * Holds interactions grouped by position, plus at most one registered list container per position.
 * Each interaction is filed under the position it reports. Refreshing a position calls refresh on
 * that position's container with the caller's aRefresh list. refreshAll visits positions in enum
 * declaration order.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InteractionProvider<COMPONENT> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<InteractionPosition, List<IInteraction<COMPONENT>>> interactionMap = new TreeMap<>();
    private final Map<InteractionPosition, InteractionListContainer<COMPONENT>> interactionListContainerMap = new TreeMap<>();

    public InteractionProvider() {
        // Each position gets an empty list up front, so lookups by a known position never return
        // null.
        for (InteractionPosition aPosition : InteractionPosition.values()) {
            interactionMap.put(aPosition, new ArrayList<IInteraction<COMPONENT>>());
        }
    }

    public void clearAll() {
        for (InteractionPosition aPosition : InteractionPosition.values()) {
            clearPosition(aPosition);
        }
    }
    
    public void clearPosition(InteractionPosition aPosition) {
        // As InteractionPosition are hard-coded, we are sure interactionMap hold it.
        interactionMap.get(aPosition).clear();
    }

    /**
     * True when at least one interaction is filed at the position.
     */
    public boolean hasPosition(InteractionPosition aPosition) {
        return !interactionMap.get(aPosition).isEmpty();
    }

    /**
     * Returns the live stored list, not a copy.
     */
    public List<IInteraction<COMPONENT>> getInteractions(InteractionPosition aPosition) {
        return interactionMap.get(aPosition);
    }

    public void addInteraction(IInteraction<COMPONENT> anInteraction) {
        // The interaction's position must be non-null, because a TreeMap with natural ordering
        // throws on a null key.
        interactionMap.get(anInteraction.getPosition()).add(anInteraction);
    }

    public void register(InteractionListContainer<COMPONENT> aContainer) throws Exception {
        // Registering the same container again does nothing, while a different container for a
        // position that is already taken throws.
        if (interactionListContainerMap.containsKey(aContainer.getPosition())) {
            if (interactionListContainerMap.get(aContainer.getPosition()) != aContainer) {
                throw new Exception(
                        "Container already provider for position(" + aContainer.getPosition() + ")");
            }
        } else {
            interactionListContainerMap.put(aContainer.getPosition(), aContainer);
        }
    }

    public void refreshAll(ArrayList<COMPONENT> aRefresh) throws Exception {
        for (InteractionPosition aPosition : InteractionPosition.values()) {
            refreshPosition(aRefresh, aPosition);
        }
    }

    public void refreshPosition(ArrayList<COMPONENT> aRefresh, InteractionPosition aPosition) throws Exception {
        // Positions with no registered container are skipped without error.
        if (interactionListContainerMap.containsKey(aPosition)) {
            interactionListContainerMap.get(aPosition).refresh(aRefresh);
        }
    }
}
