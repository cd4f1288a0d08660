/*
 * Serializable predicate deciding whether a choice is accepted; it may throw.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;

public interface IChoiceFilter<CHOICE> extends Serializable {

    public boolean accept(CHOICE aChoice) throws Exception;
}
