/*
 * Marker for a scene's header part, typed by COMPONENT, with no members.
 */
package com.taldevia.applicationui.scene;

public interface SceneHeader<COMPONENT>
{
}
