/*
 * One node of an interaction menu tree: it holds interactions placed directly at this level and
 * child nodes keyed by one path segment. addSubInteraction consumes the first segment, creates a
 * missing child through the owning InteractionNodeList's createNode, and recurses with the rest of
 * the path. Subclasses turn a node into a component for a given menu type.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InteractionNode<COMPONENT> {
    /**
     * Root node list containing the interaction
     */
    private final InteractionNodeList<COMPONENT> rootNodeList;

    /**
     * Key of the node, used as key in nodeMap from parent list
     */
    private final String key;
    /**
     * List of interaction directly in this node
     */
    private final List<IInteraction<COMPONENT>> interactionList = new ArrayList<>();
    /**
     * Direct sub nodes by path key
     */
    private final Map<String, InteractionNode<COMPONENT>> nodeMap = new HashMap<>();
    /**
     * List of direct sub nodes
     */
    private final List<InteractionNode<COMPONENT>> nodeList = new ArrayList<>();

    protected InteractionNode(InteractionNodeList<COMPONENT> aRootNodeList, String aKey) {
        rootNodeList = aRootNodeList;
        key = aKey;
    }

    public String getKey() {
        return key;
    }

    /**
     * Children are cleared before they are dropped, so the whole subtree is emptied rather than
     * merely detached.
     */
    public void clear() {
        interactionList.clear();
        for (InteractionNode<COMPONENT> aNode : nodeList) {
            aNode.clear();
        }
        nodeList.clear();
        nodeMap.clear();
    }

    /**
     * Returns the live list held by this node, not a copy.
     */
    public List<IInteraction<COMPONENT>> getInteractionList() {
        return interactionList;
    }

    public List<InteractionNode<COMPONENT>> getNodeList() {
        return nodeList;
    }

    /**
     * Add an interaction directly in this node
     */
    public void addInteraction(IInteraction<COMPONENT> anInteraction) {
        interactionList.add(anInteraction);
    }

    /**
     * Example: path "process/sap" creates or reuses child "process", which recurses with "sap",
     * and the interaction lands in the list of "sap". A child is created only once per key, so
     * nodeMap and nodeList stay in step.
     */
    public void addSubInteraction(String aPath, IInteraction<COMPONENT> anInteraction) {
        List<String> aSplittedPath = Interaction.getSplittedPath(aPath);
        String aSubPath = Interaction.getSubPath(aSplittedPath);
        String aPathKey = Interaction.getPathKey(aSplittedPath);

        if (!Util.isEmptyOrNullString(aPathKey)) {
            if (!nodeMap.containsKey(aPathKey)) {
                InteractionNode<COMPONENT> aNode = rootNodeList.createNode(aPathKey);
                nodeMap.put(aPathKey, aNode);
                nodeList.add(aNode);
            }

            InteractionNode<COMPONENT> aNode = nodeMap.get(aPathKey);
            if (!Util.isEmptyOrNullString(aSubPath)) {
                aNode.addSubInteraction(aSubPath, anInteraction);
            } else {
                aNode.addInteraction(anInteraction);
            }
        } else {
            // An empty first segment leaves the interaction at this level.
            addInteraction(anInteraction);
        }
    }

    /**
     * Build the component linked to this node
     */
    public abstract COMPONENT buildComponent(String aContainerId, MenuType aMenuType) throws Exception;
}
