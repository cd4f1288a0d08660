/*
 * Holds a tree of interactions for every InteractionPosition, plus at most one registered list
 * container per position. An interaction is added to the tree of its own position. Refresh calls
 * then ask each registered container to redraw with the given click data, and positions without a
 * container are skipped. The trees are created once in the constructor and only emptied by the
 * clear methods, so getInteractions returns a tree for every position value.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationworkflow.interaction.InteractionPosition;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class InteractionProvider<COMPONENT, CLICKDATA> implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Map<InteractionPosition, InteractionTree<COMPONENT, CLICKDATA>> interactionMap
		= new TreeMap<>();

	private final Map<InteractionPosition, InteractionListContainer<CLICKDATA>> interactionListContainerMap
		= new TreeMap<>();

	public InteractionProvider()
	{
		for (InteractionPosition aPosition : InteractionPosition.values())
		{
			// Each tree starts as an empty root named "root", and its children come from addChild.
			interactionMap.put(aPosition, new InteractionTree<>("root"));
		}
	}

	public void clearAll()
	{
		for (InteractionPosition aPosition : InteractionPosition.values())
		{
			clearPosition(aPosition);
		}
	}

	public void clearPosition(InteractionPosition aPosition)
	{
		getInteractions(aPosition).clear();
	}

	public boolean hasPosition(InteractionPosition aPosition)
	{
		// True once any interaction has been added for the position, because addChild creates or
		// reuses a child of the root.
		return getInteractions(aPosition).hasChild();
	}

	public InteractionTree<COMPONENT, CLICKDATA> getInteractions(InteractionPosition aPosition)
	{
		return interactionMap.get(aPosition);
	}

	public InteractionListContainer<CLICKDATA> getContainer(InteractionPosition aPosition)
	{
		return interactionListContainerMap.get(aPosition);
	}

	public void addInteraction(IUIInteraction<COMPONENT, CLICKDATA> anInteraction)
	{
		getInteractions(anInteraction.getPosition()).addChild(anInteraction);
	}

	public void register(InteractionListContainer<CLICKDATA> aContainer) throws Exception
	{
		// Registering the same container again does nothing, while a different container for a
		// position that is already taken throws.
		if (interactionListContainerMap.containsKey(aContainer.getPosition()))
		{
			if (getContainer(aContainer.getPosition()) != aContainer)
			{
				throw new Exception("Container already provider for position(" + aContainer.getPosition() + ")");
			}
		}
		else
		{
			interactionListContainerMap.put(aContainer.getPosition(), aContainer);
		}
	}
	
	public void refreshAll(CLICKDATA aClickData) throws Exception
	{
		for (InteractionPosition aPosition : InteractionPosition.values())
		{
			refreshPosition(aClickData, aPosition);
		}
	}
	
	public void refreshPosition(CLICKDATA aClickData, InteractionPosition aPosition) throws Exception
	{
		if (interactionListContainerMap.containsKey(aPosition))
		{
			getContainer(aPosition).refresh(aClickData);
		}
	}
}
