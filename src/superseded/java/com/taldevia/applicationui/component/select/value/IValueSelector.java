/*
 * Read-only view of a value selector's collaborators: the UIView form it belongs to, the ValueItem
 * model it edits, and the displayer, provider and filter used to build and label its choices.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.model.ObjectModel;
import com.taldevia.applicationui.component.select.value.model.ValueItem;
import com.taldevia.applicationui.view.UIView;

import java.io.Serializable;

public interface IValueSelector<VALUE extends Serializable> {
    
    public UIView getCurrentForm();

    public ObjectModel<ValueItem<VALUE>> getModel();
    
    public IChoiceDisplayer<VALUE> getDisplayer();
    
    public IChoiceProvider<VALUE> getProvider();
    
    public IChoiceFilter<VALUE> getFilter();
}
