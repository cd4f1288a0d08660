/*
 * Displays choices by formatting each value with a data type converter. The formatted string
 * serves as both the name and the id. The no-selection and empty labels are fixed message keys.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.datatype.util.converter.DataTypeConverter;

import java.io.Serializable;

public class DataTypeConverterDisplayer<VALUE extends Serializable> implements IChoiceDisplayer<VALUE>
{
    
    private final DataTypeConverter<VALUE> converter;
    
    public DataTypeConverterDisplayer(DataTypeConverter<VALUE> aConverter)
    {
        this.converter = aConverter;
    }
    
    @Override
    public String getNoSelectionLabel() throws Exception
    {
        // Same text as ValueItem.ALL.
        return "select.all";
    }
    
    @Override
    public String getEmptyLabel() throws Exception
    {
        return "select.empty";
    }
    
    @Override
    public String getChoiceName(VALUE aValue) throws Exception
    {
        return converter.formatAsString(aValue);
    }
    
    @Override
    public String getChoiceId(VALUE aValue) throws Exception
    {
    	// The id is the formatted text, so two values that format to the same string get the same
    	// id.
    	return this.getChoiceName(aValue);
    }
}
