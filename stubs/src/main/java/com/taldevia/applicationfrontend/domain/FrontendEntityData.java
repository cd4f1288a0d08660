// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.domain;

import org.json.JSONObject;

/**
 * the "data" part of an entity; an absent value gives null
 */
public class FrontendEntityData {

	private final JSONObject json;

	public FrontendEntityData(JSONObject anObject) {
		this.json = anObject;
	}

	public String getString(String aFieldName) {
		return json.optString(aFieldName, null);
	}

	public Integer getInteger(String aFieldName) {
		return json.has(aFieldName) ? Integer.valueOf(json.getInt(aFieldName)) : null;
	}

	public <E extends Enum<E>> E getEnum(String aFieldName, Class<E> anEnumClass) {
		return json.has(aFieldName) ? json.getEnum(anEnumClass, aFieldName) : null;
	}
}
