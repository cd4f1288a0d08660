/*
 * Root of an interaction menu tree for one menu type: interactions without a path sit directly in
 * its list, and the others are filed under child nodes by path segment. registerInteraction is the
 * entry point. Top-level nodes come from the abstract createNode factory, which InteractionNode
 * also calls for deeper levels. Subclasses build the final component for an orientation.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationui.component.orientation.Orientation;
import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public abstract class InteractionNodeList<COMPONENT> {
    private final MenuType menuType;

    /**
     * Interactions directly in this interaction node list at tree root
     */
    private final ArrayList<IInteraction<COMPONENT>> interactionList = new ArrayList<>();
    /**
     * Nodes (with optionnal sub node) in this list, by path key
     */
    private final TreeMap<String, InteractionNode<COMPONENT>> nodeMap = new TreeMap<>();
    /**
     * Node in this list
     */
    private final ArrayList<InteractionNode<COMPONENT>> nodeList = new ArrayList<>();

    protected InteractionNodeList(MenuType aMenuType) {
        menuType = aMenuType;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    /**
     * Every node is emptied recursively before the nodes are dropped, so the tree can be refilled
     * from scratch.
     */
    public void clear() {
        interactionList.clear();
        for (InteractionNode<COMPONENT> aNode : nodeList) {
            aNode.clear();
        }
        nodeList.clear();
        nodeMap.clear();
    }

    public ArrayList<IInteraction<COMPONENT>> getInteractionList() {
        return interactionList;
    }

    public ArrayList<InteractionNode<COMPONENT>> getNodeList() {
        return nodeList;
    }

    /**
     * Factory for all nodes in the tree, including the deeper ones created by InteractionNode;
     * implementations choose the concrete node type.
     */
    protected abstract InteractionNode<COMPONENT> createNode(String aKey);

    /**
     * Example: an interaction with path "base/process" and name "export" goes to node "base", then
     * to its child "process", where it is stored; a null or empty path keeps it at the root.
     */
    public void registerInteraction(IInteraction<COMPONENT> anInteraction) {
        if (!Util.isEmptyOrNullString(anInteraction.getPath())) {
            addSubInteraction(anInteraction.getPath(), anInteraction);
        } else {
            addInteraction(anInteraction);
        }
    }

    /**
     * Add an interaction directly in this list
     */
    public void addInteraction(IInteraction<COMPONENT> anInteraction) {
        interactionList.add(anInteraction);
    }

    public void addSubInteraction(String aPath, IInteraction<COMPONENT> anInteraction) {
        List<String> aSplittedPath = Interaction.getSplittedPath(aPath);
        String aSubPath = Interaction.getSubPath(aSplittedPath);
        String aPathKey = Interaction.getPathKey(aSplittedPath);

        if (!Util.isEmptyOrNullString(aPathKey)) {
            // A node is created only the first time its key appears; nodeMap gives lookup, while
            // nodeList keeps first-insertion order, since the TreeMap iterates in key order.
            if (!nodeMap.containsKey(aPathKey)) {
                InteractionNode<COMPONENT> aNode = createNode(aPathKey);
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
            addInteraction(anInteraction);
        }
    }

    /**
     * Build the component linked to this interaction node list
     */
    public abstract COMPONENT buildComponent(String aContainerId, Orientation anOrientation) throws Exception;
}
