/*
 * Contract for turning a choice into display text and an identifier string, and for supplying the
 * labels used for no selection and for an empty choice; every method may throw.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;

public interface IChoiceDisplayer<CHOICE extends Serializable> extends Serializable {

    public String getNoSelectionLabel() throws Exception;
    
    public String getEmptyLabel() throws Exception;
    
    public String getChoiceName(CHOICE aChoice) throws Exception;
    
    public String getChoiceId(CHOICE aChoice) throws Exception;
}
