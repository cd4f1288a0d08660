// Stand-in for the maker's com.taldevia.util library (not to be had): only the members applicationui calls.
package com.taldevia.util.string;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StringUtil {

	public static boolean isEmptyOrNull(String aValue) {
		return aValue == null || aValue.isEmpty();
	}

	public static boolean equals(String aValue, String anOtherValue) throws Exception {
		return Objects.equals(aValue, anOtherValue);
	}

	/**
	 * percent-encode a value so that it stands as one segment of an url path
	 */
	public static String encodeUrlPathSegment(String aValue) throws Exception {
		return URLEncoder.encode(aValue, StandardCharsets.UTF_8).replace("+", "%20");
	}

	public static List<String> parseAsStringList(String aValue, char aSeparator) {
		if (aValue == null) {
			return null;
		}
		return new ArrayList<String>(Arrays.asList(aValue.split(Pattern.quote(String.valueOf(aSeparator)), -1)));
	}

	/**
	 * parse "k1=v1&k2=v2" like text: aSeparator between entries, anAssignment between a key and its value
	 */
	public static Map<String, String> parseAsStringMap(String aValue, char aSeparator, char anAssignment) {
		if (isEmptyOrNull(aValue)) {
			return null;
		}
		Map<String, String> aMap = new LinkedHashMap<String, String>();
		for (String anEntry : parseAsStringList(aValue, aSeparator)) {
			if (!anEntry.isEmpty()) {
				int anIndex = anEntry.indexOf(anAssignment);
				if (anIndex < 0) {
					aMap.put(anEntry, "");
				} else {
					aMap.put(anEntry.substring(0, anIndex), anEntry.substring(anIndex + 1));
				}
			}
		}
		return aMap;
	}

	public static String formatAsString(Collection<String> aCollection, char aSeparator) {
		return aCollection == null ? null : String.join(String.valueOf(aSeparator), aCollection);
	}

	public static String formatAsString(String[] anArray, char aSeparator) {
		return anArray == null ? null : formatAsString(Arrays.asList(anArray), aSeparator);
	}

	public static String formatAsString(Map<String, String> aMap, char aSeparator, char anAssignment) {
		if (aMap == null) {
			return null;
		}
		return aMap.entrySet().stream().map(anEntry -> anEntry.getKey() + anAssignment + anEntry.getValue())
				.collect(Collectors.joining(String.valueOf(aSeparator)));
	}
}
