/*
 * Two constants, VERTICAL and HORIZONTAL, for choosing an orientation.
 */
package com.taldevia.applicationui.component.orientation;

public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
