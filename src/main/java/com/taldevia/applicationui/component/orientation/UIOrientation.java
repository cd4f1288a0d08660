/*
 * Lists the two layout directions, vertical and horizontal, for UI components.
 */
package com.taldevia.applicationui.component.orientation;

public enum UIOrientation
{
    VERTICAL,
    HORIZONTAL
}
