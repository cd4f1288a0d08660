// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.util.converter;

public class LongConverter implements DataTypeConverter<Long> {
	private static final LongConverter instance = new LongConverter();

	public static LongConverter getInstance() {
		return instance;
	}

	@Override
	public String formatAsString(Long aValue) {
		return aValue == null ? null : aValue.toString();
	}

	@Override
	public Long parseFromString(String aText) throws Exception {
		return aText == null ? null : Long.valueOf(aText.trim());
	}
}
