/*
 * IChoiceDisplayer backed by a DataTypeConverter: a choice's name is the converter's string form,
 * and its id reuses that same string. The no-selection and empty labels are the ValueItem.ALL and
 * ValueItem.EMPTY keys.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.select.value.model.ValueItem;
import com.taldevia.datatype.util.converter.DataTypeConverter;

import java.io.Serializable;

public class DataTypeConverterDisplayer<VALUE extends Serializable> implements IChoiceDisplayer<VALUE> {

    private static final long serialVersionUID = 1L;
    private final DataTypeConverter<VALUE> converter;

    public DataTypeConverterDisplayer(DataTypeConverter<VALUE> aConverter) {
        converter = aConverter;
    }

    @Override
    public String getNoSelectionLabel() throws Exception {
        return ValueItem.ALL;
    }

    @Override
    public String getEmptyLabel() throws Exception {
        return ValueItem.EMPTY;
    }

    @Override
    public String getChoiceName(VALUE aChoice) throws Exception {
        return converter.formatAsString(aChoice);
    }

    /**
     * The id equals the display name, so two choices that format to the same string share an id.
     */
    @Override
    public String getChoiceId(VALUE aChoice) throws Exception {
        return getChoiceName(aChoice);
    }
    
}
