/*
 * Exposes what a value selection is built from: the value model, choice provider, filter,
 * displayer and comparer.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.model.ObjectModel;

import java.io.Serializable;

public interface IValueSelector<VALUE extends Serializable>
{
    ObjectModel<VALUE> getModel();
    
    IChoiceProvider<VALUE> getProvider();
    
    IChoiceFilter<VALUE> getFilter();

    IChoiceDisplayer<VALUE> getDisplayer();

    IChoiceComparer<VALUE> getComparer();    
}
