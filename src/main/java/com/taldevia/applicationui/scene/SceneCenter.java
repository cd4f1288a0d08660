/*
 * Marker for a scene's center part, typed by COMPONENT, with no members.
 */
package com.taldevia.applicationui.scene;

public interface SceneCenter<COMPONENT>
{
}
