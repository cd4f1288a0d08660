/*
 * Checks that ObjectLambdaModel reads through its getter and writes through its setter, ignores
 * writes when it has no setter and returns null when it has no getter, and that
 * TextFieldValueConverter formats and parses with the locale it is given.
 */
package com.taldevia.applicationui.component.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.taldevia.applicationui.component.text.edition.TextFieldValueConverter;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ObjectModelTest {

	@Test
	void lambdaModelReadsAndWritesThroughItsFunctions() throws Exception {
		// A one-element array lets the lambdas change the value, since a captured local must be
		// effectively final.
		Integer[] aValue = { 1 };
		ObjectLambdaModel<Integer> aModel = new ObjectLambdaModel<Integer>(() -> aValue[0], aNewValue -> aValue[0] = aNewValue);
		aModel.setObject(2);
		assertEquals(2, aModel.getObject());

		ObjectLambdaModel<Integer> aReadOnly = new ObjectLambdaModel<Integer>(ObjectModelUtil.createGetter(5), null);
		aReadOnly.setObject(6);
		assertEquals(5, aReadOnly.getObject());
		assertNull(new ObjectLambdaModel<Integer>(null, null).getObject());
	}

	@Test
	void textConverterParsesAndFormatsWithTheLocale() throws Exception {
		TextFieldValueConverter<Double> aConverter = new TextFieldValueConverter<Double>(
				(aValue, aLocale) -> NumberFormat.getInstance(aLocale).format(aValue),
				(aText, aLocale) -> NumberFormat.getInstance(aLocale).parse(aText).doubleValue());
		// France writes the decimal separator as a comma, the US as a point.
		assertEquals("1,5", aConverter.format(1.5, Locale.FRANCE));
		assertEquals("1.5", aConverter.format(1.5, Locale.US));
		assertEquals(2.25, aConverter.parse("2,25", Locale.FRANCE));
	}
}
