/*
 * Builds image components from a string key and enabled flag, or from a button key, and reports
 * image size per key and state.
 */
package com.taldevia.applicationui.image;

import com.taldevia.applicationworkflow.interaction.button.ButtonKey;

public interface ImageProvider<COMPONENT> {
    COMPONENT buildImage(String aComponentId, String aKey, boolean aEnabled);

    COMPONENT buildImageComponent(String aComponentId, ButtonKey aKey);

    int getWidth(String aKey, boolean aEnabled);

    int getHeight(String aKey, boolean aEnabled);
}
