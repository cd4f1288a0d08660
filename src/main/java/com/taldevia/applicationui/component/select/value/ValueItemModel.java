/*
 * Adapts an ObjectModel of plain values into an ObjectModel of ValueItem wrappers, so selection
 * code that works with ValueItem can read and write a plain model. Reads wrap a non-null value
 * with ValueItem.fromData, and writes unwrap the item's data back into the wrapped model.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.model.ObjectModel;
import com.taldevia.applicationui.component.select.value.model.ValueItem;

import java.io.Serializable;

public class ValueItemModel<VALUE extends Serializable> extends ObjectModel<ValueItem<VALUE>>{

    private static final long serialVersionUID = 1L;

    private final ObjectModel<VALUE> model;

    public ValueItemModel(ObjectModel<VALUE> aModel){
        model = aModel;
    }

    public ValueItem<VALUE> getObject() throws Exception {
        VALUE anObject = model.getObject();
        if(anObject!=null){
            return ValueItem.fromData(anObject);
        }
        // A null underlying value reads as null, not as an item with null data.
        return null;
    }

    @Override
    public void setObject(ValueItem<VALUE> value) throws Exception {
        // Both a null item and the all or empty markers (whose data is null) end up storing null
        // in the wrapped model.
        if(value!=null){
            VALUE anObject = value.getData();
            model.setObject(anObject);
        }else{
            model.setObject(null);
        }
    }
}
