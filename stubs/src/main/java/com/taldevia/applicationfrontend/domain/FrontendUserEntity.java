// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.domain;

import com.taldevia.datatype.email.Email;

import org.json.JSONObject;

/**
 * a user: an entity of the model's user entity with login and password in its data
 */
public class FrontendUserEntity extends FrontendEntity {
	private static final long serialVersionUID = 1L;

	public FrontendUserEntity(JSONObject anObject) {
		super(anObject);
	}

	public Email getUserLogin() {
		String aLogin = getData().getString("login");
		return aLogin == null ? null : new Email(aLogin);
	}

	public String getUserPassword() {
		return getData().getString("password");
	}
}
