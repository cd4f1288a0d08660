/*
 * Minimal button description: a lookup key and a display title.
 */
package com.taldevia.applicationui.image;

public interface IButton {
    String getKey();

    String getTitle();
}
