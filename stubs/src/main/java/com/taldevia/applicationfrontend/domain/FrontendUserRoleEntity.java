// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.domain;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrontendUserRoleEntity extends FrontendEntity {
	private static final long serialVersionUID = 1L;

	public FrontendUserRoleEntity(JSONObject anObject) {
		super(anObject);
	}

	public static FrontendUserRoleEntity[] getEntityArray(JSONArray anArray) {
		FrontendUserRoleEntity[] theEntities = new FrontendUserRoleEntity[anArray.length()];
		for (int i = 0; i < anArray.length(); i++) {
			theEntities[i] = new FrontendUserRoleEntity(anArray.getJSONObject(i));
		}
		return theEntities;
	}
}
