/*
 * Two menu display styles, tree or menu, passed to nodes when they build components.
 */
package com.taldevia.applicationui.interaction;

public enum MenuType {
    TREE, MENU
}
