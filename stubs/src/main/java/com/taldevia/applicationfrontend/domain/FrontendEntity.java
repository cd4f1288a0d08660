// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.domain;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * an entity as the backend sends it: {"entityName": "contact", "id": 3, "data": {"name": "Ann", "owner": 1}}
 */
public class FrontendEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private final transient JSONObject json;

	public FrontendEntity(JSONObject anObject) {
		this.json = anObject;
		if (!json.has("data")) {
			json.put("data", new JSONObject());
		}
	}

	public FrontendEntity(String anEntityName) {
		this(new JSONObject().put("entityName", anEntityName.toLowerCase()));
	}

	public String getEntityName() {
		return json.getString("entityName");
	}

	public Integer getEntityId() {
		return json.has("id") ? Integer.valueOf(json.getInt("id")) : null;
	}

	public JSONObject getJson() {
		return json;
	}

	public FrontendEntityData getData() {
		return new FrontendEntityData(json.getJSONObject("data"));
	}

	public static FrontendEntity[] getEntityArray(JSONArray anArray) {
		FrontendEntity[] theEntities = new FrontendEntity[anArray.length()];
		for (int i = 0; i < anArray.length(); i++) {
			theEntities[i] = new FrontendEntity(anArray.getJSONObject(i));
		}
		return theEntities;
	}

	public static Integer[] getIdArray(JSONArray anArray) {
		Integer[] theIds = new Integer[anArray.length()];
		for (int i = 0; i < anArray.length(); i++) {
			theIds[i] = anArray.getInt(i);
		}
		return theIds;
	}
}
