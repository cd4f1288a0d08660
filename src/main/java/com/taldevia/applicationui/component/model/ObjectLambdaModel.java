/*
 * Adapts an ObjectGetter and ObjectSetter pair to ObjectModel, so lambdas can back a model.
 */
package com.taldevia.applicationui.component.model;

public class ObjectLambdaModel<VALUE> extends ObjectModel<VALUE> {

    private final ObjectGetter<VALUE> getter;
    private final ObjectSetter<VALUE> setter;

    public ObjectLambdaModel(final ObjectGetter<VALUE> getter,final ObjectSetter<VALUE> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public VALUE getObject() throws Exception {
        VALUE result = null;
        // With a null getter the model always reads as null.
        if(getter != null){
          result = getter.getObject();
        }
        return result;
    }

    @Override
    public void setObject(VALUE aValue) throws Exception {
        // With a null setter writes are silently ignored, so the model acts read-only.
        if(setter != null){
            setter.setObject(aValue);
        }
    }

}
