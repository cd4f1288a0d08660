/*
 * Scene drawer part whose single member reports whether the drawer is enabled.
 */
package com.taldevia.applicationui.scene;

public interface SceneDrawer<COMPONENT>
{
    boolean isDrawerEnabled();
}
