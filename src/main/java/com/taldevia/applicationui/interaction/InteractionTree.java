/*
 * Stores interactions as a tree keyed by the slash-separated segments of their paths. addChild
 * walks through, or creates, one child for each intermediate segment and attaches the interaction
 * to the node named by the last segment. An interaction without a path goes under a child named
 * after its name. Children keep insertion order through childKeys, while childMap gives lookup by
 * key, and the two are updated together. Interactions with the same full path share one node.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.util.collection.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InteractionTree<COMPONENT, CLICKDATA> implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private final String key;
    private final List<IUIInteraction<COMPONENT, CLICKDATA>> interactions
    	= new ArrayList<>();

    private final List<String> childKeys = new ArrayList<>();
    private final Map<String, InteractionTree<COMPONENT, CLICKDATA>> childMap
    	= new TreeMap<>();

    /**
     * Uses the interaction's whole path as the node key.
     */
    public InteractionTree(IUIInteraction<COMPONENT, CLICKDATA> anInteraction)
    {
    	this(anInteraction.getPath(), anInteraction);
    }

	public InteractionTree(String aKey)
	{
		key = aKey;
	}

	private InteractionTree(String aKey, IUIInteraction<COMPONENT, CLICKDATA> anInteraction)
	{
		key = aKey;
		internalAddInteraction(anInteraction);
	}

    public void clear()
    {
    	interactions.clear();
    	childKeys.clear();
    	childMap.clear();
    }

    public boolean hasChild()
    {
    	return !childKeys.isEmpty();
    }
    
	public String getKey()
	{
		return key;
	}

	public List<IUIInteraction<COMPONENT, CLICKDATA>> getInteractions()
	{
		return interactions;
	}

	public List<InteractionTree<COMPONENT, CLICKDATA>> getChilds()
	{
        // Returns null rather than an empty list when there are no children, and the order follows
        // insertion rather than the TreeMap's key order.
        if (!CollectionUtil.isEmptyOrNull(childKeys))
        {
        	List<InteractionTree<COMPONENT, CLICKDATA>> aChilds = new ArrayList<>();
        	for (String aKey : childKeys)
        	{
        		aChilds.add(childMap.get(aKey));
        	}
            return aChilds;
        }

        return null;
	}

    private void internalAddInteraction(IUIInteraction<COMPONENT, CLICKDATA> anInteraction)
    {
    	interactions.add(anInteraction);
    }
	
    private InteractionTree<COMPONENT, CLICKDATA> internalAddChildKey(String aKey)
    {
    	InteractionTree<COMPONENT, CLICKDATA> aChild = childMap.get(aKey);

    	// An existing child is reused, so paths with a shared prefix such as a/b and a/c meet
    	// under one node a.
    	if (aChild == null)
    	{
	    	aChild = new InteractionTree<>(aKey);
	
			childKeys.add(aKey);
			childMap.put(aKey, aChild);
    	}
    	
    	return childMap.get(aKey);
    }

    private InteractionTree<COMPONENT, CLICKDATA> internalAddChildInteraction(String aKey, IUIInteraction<COMPONENT, CLICKDATA> anInteraction)
    {
    	InteractionTree<COMPONENT, CLICKDATA> aChild = childMap.get(aKey);
    	// A second interaction with the same key joins the existing node's list instead of
    	// replacing it.
    	if (aChild != null)
    	{
    		aChild.internalAddInteraction(anInteraction);
    	}
    	else
    	{
	    	aChild = new InteractionTree<>(aKey, anInteraction);
	
			childKeys.add(aKey);
			childMap.put(aKey, aChild);
    	}
    	
    	return childMap.get(aKey);
    }

    public InteractionTree<COMPONENT, CLICKDATA> addChild(IUIInteraction<COMPONENT, CLICKDATA> anInteraction)
    {
    	if (anInteraction.getPath() != null)
    	{
    		List<String> aKeys = UIInteraction.getSplittedPath(anInteraction.getPath());
    		// With path "a/b/c", a and b become intermediate nodes and the interaction is stored
    		// on node c, which is returned.
    		if (aKeys.size() > 1)
    		{
    	    	InteractionTree<COMPONENT, CLICKDATA> parentTree = this;
    			for (int i = 0; i < aKeys.size(); ++i)
    			{
    				String aKey = aKeys.get(i);
    	    		if (i < aKeys.size() - 1)
    	    		{
    					parentTree = parentTree.internalAddChildKey(aKey);
    	    		}
    	    		else
    	    		{
    	    			parentTree = parentTree.internalAddChildInteraction(aKey, anInteraction);
    	    		}
    			}
    			return parentTree;
    		}
    		// A single-segment path is used directly as the child key.
    		return internalAddChildInteraction(anInteraction.getPath(), anInteraction);
    	}
    	// Without a path, the interaction's name is used as the child key.
    	return internalAddChildInteraction(anInteraction.getName(), anInteraction);
    }
}
