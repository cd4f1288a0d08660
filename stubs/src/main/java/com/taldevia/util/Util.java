// Stand-in for the maker's com.taldevia.util library (not to be had): only the members applicationui calls.
package com.taldevia.util;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class Util {

	public static Logger getLogger(String aName) {
		return Logger.getLogger(aName);
	}

	public static Logger getLogger(Class<?> aClass) {
		return getLogger(aClass.getName());
	}

	public static void logError(Logger aLogger, Throwable anError) {
		aLogger.log(Level.SEVERE, anError.getMessage(), anError);
	}

	public static boolean isEmptyOrNull(String aValue) {
		return StringUtil.isEmptyOrNull(aValue);
	}

	public static boolean isEmptyOrNull(Collection<?> aCollection) {
		return CollectionUtil.isEmptyOrNull(aCollection);
	}

	public static boolean isEmptyOrNull(Object[] anArray) {
		return CollectionUtil.isEmptyOrNull(anArray);
	}

	public static int getLength(Collection<?> aCollection) {
		return CollectionUtil.getLength(aCollection);
	}

	public static int getLength(Object[] anArray) {
		return anArray == null ? 0 : anArray.length;
	}

	public static String formatAsString(Collection<?> aCollection, char aSeparator) {
		if (aCollection == null) {
			return null;
		}
		return aCollection.stream().map(String::valueOf).collect(Collectors.joining(String.valueOf(aSeparator)));
	}

	public static String formatAsString(Object[] anArray, char aSeparator) {
		return anArray == null ? null : formatAsString(Arrays.asList(anArray), aSeparator);
	}

	public static List<String> parseAsStringList(String aValue, char aSeparator) {
		return StringUtil.parseAsStringList(aValue, aSeparator);
	}
}
