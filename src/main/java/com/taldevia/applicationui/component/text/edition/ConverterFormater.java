/*
 * Declares a serializable, locale-aware strategy that turns a value into text and may throw.
 */
package com.taldevia.applicationui.component.text.edition;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

import java.io.Serializable;
import java.util.Locale;

@DartTypeDef
public interface ConverterFormater<VALUE> extends Serializable
{
	public String format(VALUE aValue, Locale aLocale) throws Exception;
}
