// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.util.converter;

public class IntegerConverter implements DataTypeConverter<Integer> {
	private static final IntegerConverter instance = new IntegerConverter();

	public static IntegerConverter getInstance() {
		return instance;
	}

	@Override
	public String formatAsString(Integer aValue) {
		return aValue == null ? null : aValue.toString();
	}

	@Override
	public Integer parseFromString(String aText) throws Exception {
		return aText == null ? null : Integer.valueOf(aText.trim());
	}
}
