/*
 * Declares a single-method setter that accepts a value and may throw.
 */
package com.taldevia.applicationui.component.model;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

@DartTypeDef
public interface ObjectSetter<VALUE> {

    void setObject(VALUE aValue) throws Exception;

}
