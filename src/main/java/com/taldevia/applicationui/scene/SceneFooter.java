/*
 * Marker for a scene's footer part, typed by COMPONENT, with no members.
 */
package com.taldevia.applicationui.scene;

public interface SceneFooter<COMPONENT>
{
}
