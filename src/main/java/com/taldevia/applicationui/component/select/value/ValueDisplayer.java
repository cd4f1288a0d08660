/*
 * Base displayer that fixes the no-selection and empty labels to ValueItem's all and empty keys,
 * leaving name and id to subclasses.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;

public abstract class ValueDisplayer<VALUE extends Serializable> implements IChoiceDisplayer<VALUE>
{
    protected ValueDisplayer()
    {
    }

    @Override
    public String getNoSelectionLabel() throws Exception
    {
        return "select.all";
    }

    @Override
    public String getEmptyLabel() throws Exception
    {
        return "select.empty";
    }

}
