// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.util.converter;

import com.taldevia.util.string.StringUtil;

import java.util.List;

/**
 * a list of strings written as "a,b,c"
 */
public class StringArrayConverter implements DataTypeConverter<String[]> {
	private static final StringArrayConverter instance = new StringArrayConverter();

	public static StringArrayConverter getInstance() {
		return instance;
	}

	@Override
	public String formatAsString(String[] aValue) {
		return StringUtil.formatAsString(aValue, ',');
	}

	@Override
	public String[] parseFromString(String aText) {
		List<String> aList = StringUtil.parseAsStringList(aText, ',');
		return aList == null ? null : aList.toArray(new String[aList.size()]);
	}
}
