/*
 * Two selector styles, DROP_DOWN and RADIO, for presenting value choices.
 */
package com.taldevia.applicationui.component.select.value;

public enum ValueSelectorType {
    DROP_DOWN,
    RADIO
}
