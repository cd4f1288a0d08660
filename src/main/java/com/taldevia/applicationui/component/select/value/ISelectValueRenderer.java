/*
 * Turns a ValueItem into two strings: its display text and its id.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.select.value.model.ValueItem;

public interface ISelectValueRenderer<VALUE>
{
    String getDisplayValue(ValueItem<VALUE> aItem);

    String getIdValue(ValueItem<VALUE> aItem);

}
