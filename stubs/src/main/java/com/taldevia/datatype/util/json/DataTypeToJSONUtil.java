// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.util.json;

import org.json.JSONObject;

/**
 * write a value under a key; a null value removes the key
 */
public class DataTypeToJSONUtil {

	public static void setString(JSONObject anObject, String aKey, String aValue) {
		anObject.put(aKey, aValue);
	}

	public static void setInteger(JSONObject anObject, String aKey, Integer aValue) {
		anObject.put(aKey, aValue);
	}

	public static void setBoolean(JSONObject anObject, String aKey, Boolean aValue) {
		anObject.put(aKey, aValue);
	}
}
