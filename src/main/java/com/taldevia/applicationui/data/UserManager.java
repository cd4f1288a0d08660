/*
 * Gives the UI login, token checks, user profile, roles and preferences, and account actions such
 * as register, activate and password reset by forwarding each to the REST client. Only
 * isTokenValid and login pass the caller's error callback; every other method passes null. Methods
 * that return a promise hand back the client's promise without waiting on it.
 */
package com.taldevia.applicationui.data;

import com.taldevia.applicationfrontend.domain.FrontendUserEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserRoleEntity;
import com.taldevia.applicationui.data.rest.client.RestClient;
import com.taldevia.applicationui.preferences.UserPreferences;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.datatype.email.Email;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.rest.Promise;

public class UserManager
{
	private final IUISessionWrapper session;
	private final RestClient<?> apiClient;

	public UserManager(IUISessionWrapper aSession, RestClient<?> anApiClient)
	{
		session = aSession;
		apiClient = anApiClient;
	}

	public IUISessionWrapper getSession()
	{
		return session;
	}

	/**
	 * onError goes straight to the client, which decides when to call it.
	 */
	public Promise<Boolean> isTokenValid(final CallBack<Object> onError) throws Exception
	{
		return apiClient.isTokenValid(onError);
	}

	public Promise<FrontendUserEntity> login(final Email aLogin, final String aPassword, final CallBack<Object> onError) throws Exception
	{
		return apiClient.login(aLogin, aPassword, onError);
	}

	public void logout() throws Exception
	{
		apiClient.logout(null);
	}

	public Promise<FrontendUserEntity> retrieveUser() throws Exception
	{
		return apiClient.retrieveUser(null);
	}

	public Promise<FrontendUserRoleEntity[]> retrieveUserRoles() throws Exception
	{
		return apiClient.retrieveUserRoles(null);
	}

	public Promise<UserPreferences> retrieveUserPreference() throws Exception
	{
		return apiClient.retrieveUserPreference(null);
	}

	public void updateUserPreference(final UserPreferences aUserPreference) throws Exception
	{
		apiClient.updateUserPreference(aUserPreference, null);
	}

	public Promise<FrontendUserEntity> createUser() throws Exception
	{
		return apiClient.createUser(null);
	}

	public Promise<FrontendUserEntity> registerUser(final FrontendUserEntity aUser) throws Exception
	{
		return apiClient.registerUser(aUser, null);
	}

	/**
	 * The result of the update call is not used; the returned promise comes from a separate
	 * retrieveUser request made right after it.
	 */
	public Promise<FrontendUserEntity> updateUser(FrontendUserEntity aUser) throws Exception
	{
		apiClient.updateUser(aUser, null);
		return retrieveUser();
	}

	public void unregisterUser(final Email aLogin) throws Exception
	{
		// The account is picked only by its login email, as it also is for activation and password
		// reset.
		apiClient.unregisterUser(aLogin, null);
	}

	public void activateUser(final Email aLogin) throws Exception
	{
		apiClient.activateUser(aLogin, null);
	}

	public void resetPassword(final Email aLogin) throws Exception
	{
		apiClient.resetPassword(aLogin, null);
	}
}
