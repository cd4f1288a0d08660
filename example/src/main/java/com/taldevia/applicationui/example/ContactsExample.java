/*
 * Runs the applicationui data layer once against a backend at the URL given as the first argument,
 * or at localhost:8080 when none is given. It logs in, loads the model, adds two contacts and
 * prints every stored one, stores a page-size preference and reads it back, then prints the
 * contact entity's fields laid out in two columns. ExampleSession builds one REST client and gives
 * it, with itself, to the user, admin and data managers, so each manager can reach the others
 * through the session. Each awaited promise yields its result before the next step uses it. The
 * field layout reads the contact entity from the FrontEndModel singleton loaded earlier in the
 * run.
 */
package com.taldevia.applicationui.example;

import static com.taldevia.lang.rest.Promise.await;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserRoleEntity;
import com.taldevia.applicationfrontend.model.FrontEndModel;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationui.data.AdminManager;
import com.taldevia.applicationui.data.DataManager;
import com.taldevia.applicationui.data.UserManager;
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;
import com.taldevia.applicationui.design.Design;
import com.taldevia.applicationui.preferences.UserPreferences;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.applicationui.session.UISession;
import com.taldevia.datatype.email.Email;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.VoidCallBack;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The data layer of applicationui in one run: log in, load the model, add and list contacts,
 * keep a user preference and lay out a contact's fields.
 * Run it against the backend: mvn -q exec:java -Dexec.mainClass=com.taldevia.applicationui.example.ContactsExample [-Dexec.args=URL]
 */
public class ContactsExample {

	/**
	 * The caller's part: the session of the logged user, through which the managers reach each other.
	 */
	static class ExampleSession implements IUISessionWrapper {
		/**
		 * The single client shared by the three managers built in the constructor, so all their
		 * requests go to the same URL.
		 */
		private final DefaultRestClient client;
		private final UserManager userManager;
		private final AdminManager adminManager;
		private final DataManager dataManager;
		/**
		 * Null until a login returns a user; isLogged, isUser, isAnonymous and getIdentifier are
		 * all derived from it, and logout sets it back to null.
		 */
		private FrontendUserEntity user = null;

		ExampleSession(String anUrl) {
			client = new DefaultRestClient(anUrl);
			// Each manager receives this session and the shared client; code outside reaches the
			// managers through the getters below.
			userManager = new UserManager(this, client);
			adminManager = new AdminManager(this, client);
			dataManager = new DataManager(this, client);
		}

		@Override
		public void login(Email aEmail, String aPassword, CallBack<Object> aErrorCallBack, VoidCallBack aSuccessCallBack) throws Exception {
			// The user is stored before the success callback runs, so the callback already sees
			// isLogged as true and the user's login as the identifier.
			user = await(userManager.login(aEmail, aPassword, aErrorCallBack));
			aSuccessCallBack.call();
		}

		@Override
		public void logout() throws Exception {
			// If the manager's logout throws, user is not cleared and the session still reports
			// itself as logged.
			userManager.logout();
			user = null;
		}

		@Override public FrontendUserEntity getUser() { return user; }
		@Override public boolean isLogged() { return user != null; }
		/**
		 * Gives "anonymous" with no user, otherwise the value of the user's login.
		 */
		@Override public String getIdentifier() { return user == null ? "anonymous" : user.getUserLogin().getValue(); }
		/**
		 * Each call wraps this session in a new UISession.
		 */
		@Override public UISession getInternalSession() { return new UISession(this); }
		/**
		 * No language, roles, admin or designer rights are given and the token checks do nothing,
		 * so only a plain logged user is modelled.
		 */
		@Override public LanguageCode getLanguage() { return null; }
		@Override public void checkAuthenticationToken(CallBack<Object> aErrorCallBack) { }
		@Override public void checkKeepConnected(VoidCallBack aLoggedCallBack, VoidCallBack aUnloggedCallBack, CallBack<Object> aErrorCallBack) { }
		/**
		 * An expired session is closed the same way as a normal logout.
		 */
		@Override public void expirationLogout() throws Exception { logout(); }
		@Override public List<? extends FrontendUserRoleEntity> getUserRoles() { return null; }
		@Override public boolean isAdmin() { return false; }
		@Override public boolean isDesigner() { return false; }
		@Override public boolean isUser() { return isLogged(); }
		@Override public boolean isAnonymous() { return !isLogged(); }
		@Override public AdminManager getAdminManager() { return adminManager; }
		@Override public UserManager getUserManager() { return userManager; }
		@Override public DataManager getDataManager() { return dataManager; }
	}

	private static FrontendEntity contact(String aName, String anEmail) {
		FrontendEntity aContact = new FrontendEntity("contact");
		aContact.getJson().getJSONObject("data").put("name", aName).put("email", anEmail);
		return aContact;
	}

	public static void main(String[] args) throws Exception {
		ExampleSession aSession = new ExampleSession(args.length > 0 ? args[0] : "http://localhost:8080");

		// No error callback is given; the success callback prints the identifier, which by then is
		// the logged user's login.
		aSession.login(new Email("test@test.com"), "password", null, () -> System.out.println("Logged in as " + aSession.getIdentifier()));

		// The model fetched by the admin manager is loaded into the FrontEndModel singleton that
		// the rest of the run reads.
		FrontEndModel.getInstance().load(await(aSession.getAdminManager().getModel()));
		System.out.println("Model entities: " + FrontEndModel.getInstance().getModel().getEntities().keySet());

		DataManager aData = aSession.getDataManager();
		// isAdmin is false for every ExampleSession, so the data manager is enabled as a
		// non-admin.
		aData.enable(null, aSession.isAdmin());
		aData.add(contact("Ann", "ann@example.com"));
		aData.add(contact("Bob", "bob@example.com"));
		// The owner printed comes from the stored record, since contact() never sets one.
		for (FrontendEntity aContact : await(aData.getAll("contact"))) {
			System.out.println("Contact " + aContact.getEntityId() + ": " + aContact.getData().getString("name") + " <"
					+ aContact.getData().getString("email") + ">, owner " + aContact.getData().getInteger("owner"));
		}

		UserPreferences aPreferences = new UserPreferences();
		// Asks for 25 contacts per page on the "view.contact.list" view for the "contact" entity;
		// the value read back falls to Design.PAGE_SIZE only when no stored value is found.
		aPreferences.getModelPreferences().setElementPerPage("view.contact.list", "contact", 25);
		aSession.getUserManager().updateUserPreference(aPreferences);
		UserPreferences aRead = await(aSession.getUserManager().retrieveUserPreference());
		System.out.println("Contacts per page: " + aRead.getModelPreferences().getElementPerPage("view.contact.list", "contact", Design.PAGE_SIZE));

		// The field names are the keys of the contact entity's field map, copied into a list for
		// designFields.
		List<String> theFields = new ArrayList<String>(FrontEndModel.getInstance().getEntity("contact").getFields().keySet());
		System.out.println("Contact fields in 2 columns:");
		// "2C" asks for a two-column layout; each returned line is a list of field names, printed
		// joined with '|'.
		for (List<String> aLine : Design.designFields("2C", theFields)) {
			System.out.println("  " + StringUtil.formatAsString(aLine, '|'));
		}

		// The data manager is disabled while the session is still logged in, before the user is
		// cleared.
		aData.disable();
		aSession.logout();
	}
}
