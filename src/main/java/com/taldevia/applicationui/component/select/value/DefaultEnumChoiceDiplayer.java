/*
 * Displays enum choices by their constant names, used as both display name and id. It gives no
 * no-selection label and no empty label.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;

public class DefaultEnumChoiceDiplayer<ENUM extends Enum<ENUM>> implements IChoiceDisplayer<ENUM>, Serializable
{
    
    private static final long serialVersionUID = 1L;
    
    public DefaultEnumChoiceDiplayer()
    {
    }
    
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
    public String getChoiceName(ENUM aValue) throws Exception
    {
        // aValue must be non-null, since calling name() on null throws NullPointerException.
        return aValue.name();
    }
    
    @Override
    public String getChoiceId(ENUM aValue) throws Exception
    {
    	// Because name() is the id, renaming a constant changes its id.
    	return aValue.name();
    }
}
