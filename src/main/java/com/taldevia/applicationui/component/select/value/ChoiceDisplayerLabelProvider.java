/*
 * Callback that supplies one label string from no input; it may throw.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

@DartTypeDef
public interface ChoiceDisplayerLabelProvider
{
    String getLabel() throws Exception;
}
