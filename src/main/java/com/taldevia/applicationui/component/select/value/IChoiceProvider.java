/*
 * Builds the list of choices from a filter passed in; it is serializable and may throw.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

import java.io.Serializable;
import java.util.List;

@DartTypeDef
public interface IChoiceProvider<CHOICE> extends Serializable
{
    List<? extends CHOICE> buildChoices(IChoiceFilter<CHOICE> aFilter) throws Exception;
}
