/*
 * Contract of a selection input over ValueItem choices: it exposes the choice list and the current
 * selection, and sets the selection by item, by raw value, to a default, or to the empty or all
 * entry. The triggerEvent flag on each setter lets callers change the selection with or without
 * raising an event; ValueSelector passes false while initializing and true from its setEmpty and
 * setAll.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.select.value.model.ValueItem;

import java.util.List;

public interface ISelectValue<VALUE> {

    List<? extends ValueItem<VALUE>> getChoices();

    void updateCurrentModel() throws Exception;

    int getSelectedIndex();

    ValueItem<VALUE> getSelectedValue() throws Exception;

    void setSelectedValueItem(ValueItem<VALUE> value, boolean triggerEvent) throws Exception;

    void setSelectedValue(VALUE value, boolean triggerEvent) throws Exception;

    void setDefaultValue(boolean triggerEvent) throws Exception;

    void refreshChoices(boolean triggerEvent) throws Exception;

    boolean containsValue(ValueItem<VALUE> item);

    void setEmpty(boolean triggerEvent) throws Exception;

    void setAll(boolean triggerEvent) throws Exception;
}
