/*
 * Predicate deciding whether a candidate value matches a given input value.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;

public interface IValueAutoCompleteMatcher<VALUE extends Serializable> {

    public boolean matches(VALUE input, VALUE candidate) throws Exception;
}
