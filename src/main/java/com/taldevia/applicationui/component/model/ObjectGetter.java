/*
 * Declares a single-method getter that supplies a value and may throw.
 */
package com.taldevia.applicationui.component.model;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

@DartTypeDef
public interface ObjectGetter<VALUE> {

    VALUE getObject() throws Exception;

}
