/*
 * Displays string choices as themselves, so each string is both its name and its id. Neither the
 * no-selection label nor the empty label is set.
 */
package com.taldevia.applicationui.component.select.value;

public class DefaultStringChoiceDisplayer implements IChoiceDisplayer<String>
{
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public String getNoSelectionLabel() throws Exception
    {
        return null;
    }

    @Override
    public String getEmptyLabel() throws Exception
    {
        return null;
    }
    
    @Override
    public String getChoiceName(String aValue) throws Exception
    {
        // A null value passes through as null.
        return aValue;
    }
    
    @Override
    public String getChoiceId(String aValue) throws Exception
    {
    	return aValue;
    }
}
