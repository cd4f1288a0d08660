/*
 * Combines a separate formatter and parser into one text field value converter. Each method passes
 * its arguments unchanged to the matching strategy and returns its result, so that strategy's
 * exceptions reach the caller.
 */
package com.taldevia.applicationui.component.text.edition;

import java.util.Locale;

public class TextFieldValueConverter<VALUE> implements ITextFieldValueConverter<VALUE>
{
	private static final long serialVersionUID = 1L;

	private final ConverterFormater<VALUE> formater;
	private final ConverterParser<VALUE> parser;

	public TextFieldValueConverter(ConverterFormater<VALUE> aFormater, ConverterParser<VALUE> aParser)
	{
		formater = aFormater;
		parser = aParser;
	}

	@Override
	public VALUE parse(String aValue, Locale aLocale) throws Exception
	{
		return parser.parse(aValue, aLocale);
	}

	@Override
	public String format(VALUE aValue, Locale aLocale) throws Exception
	{
		return formater.format(aValue, aLocale);
	}

}
