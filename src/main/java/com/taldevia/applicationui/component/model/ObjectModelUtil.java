/*
 * Wraps a fixed value in an ObjectGetter that always returns it.
 */
package com.taldevia.applicationui.component.model;

public class ObjectModelUtil {

    public static <VALUE> ObjectGetter<VALUE> createGetter(final VALUE aValue){
        return ()-> aValue;
    }

}
