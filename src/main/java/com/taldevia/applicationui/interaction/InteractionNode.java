/*
 * Forms one named branch of an interaction menu tree, holding the interactions placed directly on
 * it and its child branches. Paths are consumed one segment at a time: each call peels off the
 * head segment, finds or creates the matching child, and passes the tail down until none remains.
 * Children are created through the owning root list's factory, so one subclass decides the node
 * type for the whole tree.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InteractionNode<COMPONENT> {
    private final InteractionNodeList<COMPONENT> rootNodeList;
    private final String key;
    private final List<IInteraction<COMPONENT>> interactionList = new ArrayList<IInteraction<COMPONENT>>();
    /**
     * The map gives lookup by segment while nodeList keeps children in first-insertion order; both
     * are updated together so they stay in step.
     */
    private final Map<String, InteractionNode<COMPONENT>> nodeMap = new HashMap<String, InteractionNode<COMPONENT>>();
    private final List<InteractionNode<COMPONENT>> nodeList = new ArrayList<InteractionNode<COMPONENT>>();
    
    protected InteractionNode(InteractionNodeList<COMPONENT> aRootNodeList, String aKey) {
		rootNodeList = aRootNodeList;
        key = aKey;
	}

    public String getKey() {
		return key;
	}
    
    public void clear() {
		interactionList.clear();
		for (InteractionNode<COMPONENT> aNode : nodeList) {
			aNode.clear();
		}
		nodeList.clear();
		nodeMap.clear();
	}
    
    public List<IInteraction<COMPONENT>> getInteractionList() {
		return interactionList;
	}

    public List<InteractionNode<COMPONENT>> getNodeList() {
        return nodeList;
    }    
    
    public void addInteraction(IInteraction<COMPONENT> anInteraction) {
        interactionList.add(anInteraction);
    }
    
    public void addSubInteraction(String aPath, IInteraction<COMPONENT> anInteraction) {
        List<String> aSplittedPath = Interaction.getSplittedPath(aPath);
        String aSubPath = Interaction.getSubPath(aSplittedPath);
        String aPathKey = Interaction.getPathKey(aSplittedPath);
        // Example: path "Export/Pdf" creates or reuses child "Export", then recurses into it with
        // "Pdf", where the interaction is added; an empty head keeps the interaction on this node.
        if (!Util.isEmptyOrNull(aPathKey)) {
            if (!nodeMap.containsKey(aPathKey)) {
				InteractionNode<COMPONENT> aNode = rootNodeList.createNode(aPathKey);
                nodeMap.put(aPathKey, aNode);
                nodeList.add(aNode);
            }
            InteractionNode<COMPONENT> aNode = nodeMap.get(aPathKey);
            if (!Util.isEmptyOrNull(aSubPath)) {
                aNode.addSubInteraction(aSubPath, anInteraction);
            } else {
                aNode.addInteraction(anInteraction);
            }
        } else {
            addInteraction(anInteraction);
        }
    }
    
    public abstract COMPONENT buildComponent(String aComponentId, MenuType aMenuType) throws Exception;
}
