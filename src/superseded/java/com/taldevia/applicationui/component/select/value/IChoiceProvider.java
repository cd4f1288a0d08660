/*
 * Builds the list of choices, narrowed by the supplied IChoiceFilter.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;
import java.util.List;

public interface IChoiceProvider<CHOICE> extends Serializable {

    public List<? extends CHOICE> buildChoices(IChoiceFilter<CHOICE> aFilter) throws Exception;
}
