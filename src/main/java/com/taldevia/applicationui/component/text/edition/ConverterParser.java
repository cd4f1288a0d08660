/*
 * Declares a serializable, locale-aware strategy that reads a value back from text and may throw.
 */
package com.taldevia.applicationui.component.text.edition;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

import java.io.Serializable;
import java.util.Locale;

@DartTypeDef
public interface ConverterParser<VALUE> extends Serializable
{
	public VALUE parse(String aString, Locale aLocale) throws Exception;
}
