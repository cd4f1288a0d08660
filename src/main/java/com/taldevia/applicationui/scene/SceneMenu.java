/*
 * Scene menu part whose single member reports whether the menu is enabled.
 */
package com.taldevia.applicationui.scene;

public interface SceneMenu<COMPONENT>
{
    boolean isMenuEnabled();
}
