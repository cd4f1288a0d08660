/*
 * Single-method test that reports whether a given ValueItem counts as equal; it may throw.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.select.value.model.ValueItem;

import java.io.Serializable;

public interface IValueItemEqualityTester<VALUE extends Serializable> {

    public boolean isEquals(ValueItem<VALUE> aValue) throws Exception;
}
