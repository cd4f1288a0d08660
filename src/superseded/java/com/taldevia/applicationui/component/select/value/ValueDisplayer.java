/*
 * Base IChoiceDisplayer that fixes the no-selection and empty labels to the ValueItem.ALL and
 * ValueItem.EMPTY keys, leaving choice names and ids to subclasses.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.select.value.model.ValueItem;

import java.io.Serializable;

public abstract class ValueDisplayer<VALUE extends Serializable> implements IChoiceDisplayer<VALUE> {

    private static final long serialVersionUID = 1L;

    protected ValueDisplayer() {
        super();
    }
    
    @Override
    public String getNoSelectionLabel() throws Exception {
        return ValueItem.ALL;
    }

    @Override
    public String getEmptyLabel() throws Exception {
        return ValueItem.EMPTY;
    }

}
