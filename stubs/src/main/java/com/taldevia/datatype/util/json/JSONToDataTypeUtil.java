// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.util.json;

import org.json.JSONObject;

/**
 * read the value of a key; an absent key gives null
 */
public class JSONToDataTypeUtil {

	public static String getString(JSONObject anObject, String aKey) {
		return anObject.has(aKey) ? anObject.optString(aKey, null) : null;
	}

	public static Integer getInteger(JSONObject anObject, String aKey) {
		return anObject.has(aKey) ? Integer.valueOf(anObject.optInt(aKey)) : null;
	}

	public static Boolean getBoolean(JSONObject anObject, String aKey) {
		return anObject.has(aKey) ? Boolean.valueOf(anObject.optBoolean(aKey)) : null;
	}

	public static JSONObject getObject(JSONObject anObject, String aKey) {
		return anObject.optJSONObject(aKey);
	}
}
