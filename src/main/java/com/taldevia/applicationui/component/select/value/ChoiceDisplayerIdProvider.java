/*
 * Callback that maps a choice value to its identifier string; it may throw.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

@DartTypeDef
public interface ChoiceDisplayerIdProvider<T>
{
    String getChoiceId(T aValue) throws Exception;
    
}
