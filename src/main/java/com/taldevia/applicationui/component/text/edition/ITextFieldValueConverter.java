/*
 * Two-way conversion between a text string and a VALUE, with both directions given a Locale.
 */
package com.taldevia.applicationui.component.text.edition;

import java.io.Serializable;
import java.util.Locale;

public interface ITextFieldValueConverter<VALUE> extends Serializable {

    public VALUE parse(String textValue, Locale locale) throws Exception;

    public String format(VALUE value, Locale locale) throws Exception;
}
