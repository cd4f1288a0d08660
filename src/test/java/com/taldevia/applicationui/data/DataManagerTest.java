/*
 * exercises DataManager against a live backend, next to a separate logged-in DefaultRestClient
 * that changes server data without going through the manager. Whether a manager read still shows
 * the old value after such a change tells whether it was answered from the manager's cache or from
 * the server. Setup runs in a fixed order: log in, load the model, put the server's user into the
 * session, then build the manager.
 */
package com.taldevia.applicationui.data;

import static com.taldevia.lang.rest.Promise.await;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationui.TestFront.TestSession;
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataManagerTest extends BackendFixture {

	private DefaultRestClient client;
	private TestSession session;
	private DataManager manager;

	@BeforeEach
	void enable() throws Exception {
		client = loggedClient();
		loadModel(client);
		session = new TestSession();
		// the owner written into entities added by the manager is this user's id, as the tests
		// below check.
		session.user = await(client.retrieveUser(null));
		manager = new DataManager(session, client);
	}

	static FrontendEntity entity(String anEntityName, Object... theValues) {
		FrontendEntity anEntity = new FrontendEntity(anEntityName);
		for (int i = 0; i < theValues.length; i += 2) {
			anEntity.getJson().getJSONObject("data").put((String) theValues[i], theValues[i + 1]);
		}
		return anEntity;
	}

	/**
	 * the server's copy of an entity changes, behind the manager's back
	 */
	static void rename(DefaultRestClient aClient, FrontendEntity anEntity, String aName) throws Exception {
		// copies the entity through its JSON text and sends the copy, so only the server's version
		// gets the new name while the passed entity keeps the old one.
		JSONObject aJson = new JSONObject(anEntity.getJson().toString());
		aJson.getJSONObject("data").put("name", aName);
		aClient.send(new FrontendEntity(aJson), null);
	}

	private String name(FrontendEntity[] theEntities, Integer anId) {
		for (FrontendEntity anEntity : theEntities) {
			if (anEntity.getEntityId().equals(anId)) {
				return anEntity.getData().getString("name");
			}
		}
		return null;
	}

	@Test
	void addsCachesAndReads() throws Exception {
		// adding through the manager fills in the owner and caches the result, so the later rename
		// on the server is not seen.
		FrontendEntity aContact = await(manager.add(entity("contact", "name", "Ann", "email", "ann@mail.com")));
		assertEquals(session.user.getEntityId(), aContact.getData().getInteger("owner"));
		rename(client, aContact, "Changed");
		assertEquals("Ann", await(manager.get("contact", aContact.getEntityId())).getData().getString("name"));

		// added past the manager: the first manager read fetches it from the server and caches it,
		// so the rename after that is not seen either.
		FrontendEntity aFetched = await(client.add(entity("contact", "name", "Bob"), null));
		assertEquals("Bob", await(manager.get("contact", aFetched.getEntityId())).getData().getString("name"));
		rename(client, aFetched, "Changed");
		assertEquals("Bob", await(manager.get("contact", aFetched.getEntityId())).getData().getString("name"));
		// an unknown id gives null straight from get, not a promise, so callers test for null
		// before await.
		assertNull(manager.get("contact", 999));

		// Cid exists only on the server, yet both counts are 3 (Ann, Bob, Cid), so these list
		// reads are not answered from cached entries alone.
		await(client.add(entity("contact", "name", "Cid"), null));
		assertEquals(3, await(manager.getAllIds("contact")).length);
		assertEquals(3, await(manager.getAll("contact")).length);
	}

	@Test
	void enableLoadsTheAllowedRootAndIndicatorEntities() throws Exception {
		FrontendEntity aContact = await(client.add(entity("contact", "name", "Ann"), null));
		FrontendEntity aStatus = await(client.add(entity("status", "name", "open"), null));
		FrontendEntity aSetting = await(client.add(entity("setting", "name", "theme"), null));
		// with false, enable loads contact and status into the cache but not setting: after the
		// renames below, contact and status still show their old names while setting shows the new
		// one.
		manager.enable("token", false);
		rename(client, aContact, "Changed");
		rename(client, aStatus, "Changed");
		rename(client, aSetting, "Changed");
		assertEquals("Ann", name(await(manager.getAll("contact")), aContact.getEntityId()));
		assertArrayEquals(new Integer[] { aContact.getEntityId() }, await(manager.getAllIds("contact")));
		assertEquals("open", name(await(manager.getAll("status")), aStatus.getEntityId()));
		assertEquals("Changed", name(await(manager.getAll("setting")), aSetting.getEntityId()));

		// a second manager enabled with true does cache setting, so the later rename to Admin is
		// not seen.
		DataManager anAdminManager = new DataManager(session, client);
		anAdminManager.enable("token", true);
		rename(client, aSetting, "Admin");
		assertEquals("Changed", name(await(anAdminManager.getAll("setting")), aSetting.getEntityId()));

		// after disable the renamed contact comes back, so the cache no longer answers for it.
		manager.disable();
		assertEquals("Changed", name(await(manager.getAll("contact")), aContact.getEntityId()));
	}

	@Test
	void relationsAreCheckedBeforeAdding() throws Exception {
		// a reference to an unknown country is dropped to null and the add goes on, while an
		// unknown contact in an address fails at once, from the call itself, with a message naming
		// the id and the field.
		FrontendEntity aContact = await(manager.add(entity("contact", "name", "Ann", "country", 999)));
		assertNull(aContact.getData().getInteger("country"));

		assertEquals("Unknown referenced entity(999) from field(address.contact)",
				assertThrows(Exception.class, () -> manager.add(entity("address", "city", "Lyon", "contact", 999))).getMessage());

		// send is not awaited; the getUnique that follows finds the contact with its owner filled
		// in as add does.
		manager.send(entity("contact", "name", "Sent", "email", "sent@mail.com"));
		FrontendEntity aSent = await(manager.getUnique("contact", new String[] { "email" }, new Object[] { "sent@mail.com" }));
		assertEquals(session.user.getEntityId(), aSent.getData().getInteger("owner"));
		assertEquals("Sent", await(manager.getIndexed("contact", "name", "Sent"))[0].getData().getString("name"));
		assertArrayEquals(new Integer[] { aSent.getEntityId() }, await(manager.getIndexedIds("contact", "name", "Sent")));
	}

	@Test
	void deletesCallBackAndLeaveTheCache() throws Exception {
		List<String> theEnds = new ArrayList<String>();
		Integer anId = await(manager.add(entity("contact", "name", "Ann"))).getEntityId();
		Integer anOtherId = await(manager.add(entity("contact", "name", "Bob"))).getEntityId();
		// both callbacks have run, in call order, by the time the calls return, and get then gives
		// null for both ids.
		manager.delete("contact", anId, () -> theEnds.add("delete"));
		manager.deleteSelected("contact", Arrays.asList(anOtherId), () -> theEnds.add("deleteSelected"));
		assertEquals(Arrays.asList("delete", "deleteSelected"), theEnds);
		assertNull(manager.get("contact", anId));
		assertNull(manager.get("contact", anOtherId));
	}

	@Test
	void cachedChildrenAreClearedWhenAChildIsCachedOrDeleted() throws Exception {
		Integer aContactId = await(manager.add(entity("contact", "name", "Ann"))).getEntityId();
		// the second address, added past the manager, is not counted because the contact's child
		// list is cached after the first read.
		await(client.add(entity("address", "city", "Lyon", "contact", aContactId), null));
		assertEquals(1, await(manager.getChilds("contact", aContactId, "addresses")).length);
		await(client.add(entity("address", "city", "Nice", "contact", aContactId), null));
		assertEquals(1, await(manager.getChilds("contact", aContactId, "addresses")).length);
		// adding an address through the manager drops that cached list, so the next read fetches
		// all three (Lyon, Nice, Metz); deleting one through it drops the list again, leaving two.
		Integer anAddressId = await(manager.add(entity("address", "city", "Metz", "contact", aContactId))).getEntityId();
		assertEquals(3, await(manager.getChilds("contact", aContactId, "addresses")).length);
		manager.delete("address", anAddressId, null);
		assertEquals(2, await(manager.getChilds("contact", aContactId, "addresses")).length);
	}

	@Test
	void userSessionsReadFacades() throws Exception {
		Integer anId = await(client.add(entity("country", "name", "France"), null)).getEntityId();
		// a manager over a client that never logged in still reads a country and its ids through
		// these OrFacade calls.
		DataManager anAnonymousManager = new DataManager(session, new DefaultRestClient(url));
		assertEquals("France", await(anAnonymousManager.getOrFacade("country", anId)).getData().getString("name"));
		assertEquals(1, await(anAnonymousManager.getAllOrFacade("country")).length);
		assertArrayEquals(new Integer[] { anId }, await(anAnonymousManager.getAllOrFacadeIds("country")));

		// with isUser false the not-logged-in manager fails, while the logged-in manager, which
		// shares this same session, still reads the country.
		session.isUser = false;
		assertThrows(Exception.class, () -> new DataManager(session, new DefaultRestClient(url)).getAllOrFacade("country"));
		assertEquals("France", await(manager.getAllOrFacade("country"))[0].getData().getString("name"));
	}

	@Test
	void givesImagesAndCreatesEntities() throws Exception {
		String aPhoto = Base64.getEncoder().encodeToString("png".getBytes(StandardCharsets.UTF_8));
		Integer anId = await(manager.add(entity("contact", "name", "Ann", "photo", aPhoto))).getEntityId();
		// entity and field names are lowercased in the url, e.g. Contact and Photo give
		// /api/contact/<id>/photo/get; create lowercases Address the same way.
		assertEquals(url + "/api/contact/" + anId + "/photo/get", manager.getImageUrl("Contact", "Photo", anId));
		// the photo is stored as Base64 text and comes back decoded to its bytes.
		assertEquals("png", new String(await(manager.getImageData("Contact", "photo", anId)), StandardCharsets.UTF_8));
		assertEquals("address", await(manager.create("Address")).getEntityName());
	}

	@Test
	void exportsEachEntityToItsOwnFile(@TempDir Path aDirectory) throws Exception {
		Integer anId = await(manager.add(entity("contact", "name", "Ann"))).getEntityId();
		Integer anOtherId = await(manager.add(entity("contact", "name", "Bob"))).getEntityId();
		Integer aStatusId = await(manager.add(entity("status", "name", "open"))).getEntityId();
		await(manager.add(entity("setting", "name", "theme")));
		// each entity is written as its JSON to <directory>/<entity name>/<id>; setting entities
		// are not written, so no setting directory appears.
		manager.exportAll(aDirectory.toString());
		assertEquals("Ann", new JSONObject(Files.readString(aDirectory.resolve("contact/" + anId))).getJSONObject("data").getString("name"));
		assertTrue(Files.exists(aDirectory.resolve("contact/" + anOtherId)));
		assertTrue(Files.exists(aDirectory.resolve("status/" + aStatusId)));
		assertFalse(Files.exists(aDirectory.resolve("setting")));
	}
}
