/*
 * Predicate deciding whether a choice is kept; it is serializable and may throw.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

import java.io.Serializable;

@DartTypeDef
public interface IChoiceFilter<CHOICE> extends Serializable
{
    boolean accept(CHOICE aChoice) throws Exception;
}
