// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.util.converter;

public class BooleanConverter implements DataTypeConverter<Boolean> {
	private static final BooleanConverter instance = new BooleanConverter();

	public static BooleanConverter getInstance() {
		return instance;
	}

	@Override
	public String formatAsString(Boolean aValue) {
		return aValue == null ? null : aValue.toString();
	}

	@Override
	public Boolean parseFromString(String aText) throws Exception {
		if (aText == null) {
			return null;
		}
		if (!aText.equalsIgnoreCase("true") && !aText.equalsIgnoreCase("false")) {
			throw new Exception("Invalid boolean(" + aText + ")");
		}
		return Boolean.valueOf(aText);
	}
}
