/*
 * Defines the session contract the UI works against: identifier and language, login by email and
 * password, logout, the current user and roles, and admin or user checks.
 */
package com.taldevia.applicationui.session;

import com.taldevia.applicationui.entity.UIUserEntity;
import com.taldevia.applicationui.entity.UIUserRoleEntity;
import com.taldevia.datatype.email.Email;

import java.util.List;

public interface IUISessionWrapper {
	UISession getInternalSession();

	String getIdentifier() throws Exception;

	String getLanguage();

	boolean isLogged();

	void login(Email aEmail, String aPassword) throws Exception;

	void logout() throws Exception;

	UIUserEntity getUser();

	List<? extends UIUserRoleEntity> getUserRoles();

	boolean isAdmin() throws Exception;

	boolean isUser() throws Exception;

}
