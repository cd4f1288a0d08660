/*
 * Supplies the settings a value selector needs for one field type: whether null and an all option
 * are allowed, an edit text size, the field's class, and a DataTypeConverter for that type.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.datatype.util.converter.DataTypeConverter;

import java.io.Serializable;

public interface IValueSelectorPropertyProvider<FIELD extends Serializable> {

    public boolean isNullable() throws Exception;
    
    public boolean isAllAllowed() throws Exception;
    
    public int getEditTextSize() throws Exception;
    
    public Class<FIELD> getClassType();
    
    public DataTypeConverter<FIELD> getValueConverter();
}
