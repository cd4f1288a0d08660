// Stand-in for the maker's com.taldevia.util library (not to be had): only the members applicationui calls.
package com.taldevia.util.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {

	public static boolean isEmptyOrNull(Collection<?> aCollection) {
		return aCollection == null || aCollection.isEmpty();
	}

	public static boolean isEmptyOrNull(Object[] anArray) {
		return anArray == null || anArray.length == 0;
	}

	public static int getLength(Collection<?> aCollection) {
		return aCollection == null ? 0 : aCollection.size();
	}

	public static boolean paramContained(String aValue, String[] theValues) {
		return theValues != null && Arrays.asList(theValues).contains(aValue);
	}

	/**
	 * cut a list into consecutive parts of at most aSize elements
	 */
	public static <T> List<List<T>> split(List<T> aList, int aSize) throws Exception {
		if (aSize <= 0) {
			throw new Exception("Invalid split size(" + aSize + ")");
		}
		List<List<T>> theParts = new ArrayList<List<T>>();
		for (int i = 0; i < aList.size(); i += aSize) {
			theParts.add(new ArrayList<T>(aList.subList(i, Math.min(aList.size(), i + aSize))));
		}
		return theParts;
	}
}
