/*
 * tests UserManager against a freshly started backend through an account's life: registration,
 * profile update, roles, preferences, activation, password reset, unregistration and logout. Each
 * test registers its own login with register, which also leaves that manager's token valid.
 */
package com.taldevia.applicationui.data;

import static com.taldevia.lang.rest.Promise.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationfrontend.domain.FrontendUserEntity;
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;
import com.taldevia.applicationui.preferences.UserPreferences;
import com.taldevia.datatype.email.Email;

import org.junit.jupiter.api.Test;

class UserManagerTest extends BackendFixture {

	private static UserManager register(String aLogin) throws Exception {
		UserManager aManager = new UserManager(null, new DefaultRestClient(url));
		// createUser gives a blank user entity; login and password are set in its data before
		// registering.
		FrontendUserEntity aUser = await(aManager.createUser());
		aUser.getJson().getJSONObject("data").put("login", aLogin).put("password", "secret");
		FrontendUserEntity aRegistered = await(aManager.registerUser(aUser));
		assertEquals(aLogin, aRegistered.getUserLogin().getValue());
		return aManager;
	}

	@Test
	void registersAndManagesAUser() throws Exception {
		UserManager aManager = register("ann@test.com");
		assertTrue(await(aManager.isTokenValid(null)));
		FrontendUserEntity aUser = await(aManager.retrieveUser());
		assertEquals("ann@test.com", aUser.getUserLogin().getValue());

		aUser.getJson().getJSONObject("data").put("firstname", "Ann");
		assertEquals("Ann", await(aManager.updateUser(aUser)).getData().getString("firstname"));
		assertEquals("USER", await(aManager.retrieveUserRoles())[0].getData().getString("role"));

		// a new user has no stored preferences, so null comes back.
		assertNull(await(aManager.retrieveUserPreference()));
		UserPreferences aPreferences = new UserPreferences();
		aPreferences.getModelPreferences().setElementPerPage("view.contact.list", "contact", 25);
		aManager.updateUserPreference(aPreferences);
		// 10 is the default returned when nothing is stored; the 25 saved above comes back
		// instead.
		assertEquals(25, await(aManager.retrieveUserPreference()).getModelPreferences().getElementPerPage("view.contact.list", "contact", 10));

		// a new user starts inactive; activateUser with the login makes the server's copy active.
		assertFalse(aUser.getJson().getJSONObject("data").getBoolean("active"));
		aManager.activateUser(new Email("ann@test.com"));
		assertTrue(await(aManager.retrieveUser()).getJson().getJSONObject("data").getBoolean("active"));

		aManager.logout();
		assertFalse(await(aManager.isTokenValid(null)));
	}

	@Test
	void aLoginIsRegisteredOnce() throws Exception {
		register("bob@test.com");
		UserManager aManager = new UserManager(null, new DefaultRestClient(url));
		FrontendUserEntity aUser = await(aManager.createUser());
		aUser.getJson().getJSONObject("data").put("login", "bob@test.com").put("password", "other");
		// a second registration with the same login throws from the call with the server's
		// message.
		assertEquals("User(bob@test.com) already exists", assertThrows(Exception.class, () -> aManager.registerUser(aUser)).getMessage());
	}

	@Test
	void resetAndUnregisterEndTheOldLogin() throws Exception {
		UserManager aManager = register("carl@test.com");
		// an unknown login fails with that login in the message; resetting a known one makes the
		// old password stop working.
		assertEquals("Unknown user(nobody@test.com)",
				assertThrows(Exception.class, () -> aManager.resetPassword(new Email("nobody@test.com"))).getMessage());
		aManager.resetPassword(new Email("carl@test.com"));
		assertThrows(Exception.class, () -> aManager.login(new Email("carl@test.com"), "secret", null));

		UserManager anOtherManager = register("dan@test.com");
		// after unregistering, the same login and password no longer log in.
		anOtherManager.unregisterUser(new Email("dan@test.com"));
		assertThrows(Exception.class, () -> anOtherManager.login(new Email("dan@test.com"), "secret", null));
	}
}
