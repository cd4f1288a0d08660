/*
 * tests DefaultRestClient call by call against a freshly started backend: login and token checks,
 * adds and reads, unique and indexed lookups, child reads, deletes, reads without a token, image
 * data and the event log. Most calls return a promise read with await; in these tests a failure is
 * thrown by the call itself.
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
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;
import com.taldevia.datatype.email.Email;
import com.taldevia.util.date.DateUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class RestClientTest extends BackendFixture {

	private static FrontendEntity contact(String aName, String anEmail) {
		FrontendEntity anEntity = new FrontendEntity("contact");
		anEntity.getJson().getJSONObject("data").put("name", aName).put("email", anEmail);
		return anEntity;
	}

	@Test
	void logsInAddsAndReads() throws Exception {
		DefaultRestClient aClient = new DefaultRestClient(url);
		assertEquals("test@test.com", await(aClient.login(new Email("test@test.com"), "password", null)).getUserLogin().getValue());
		// after login the client's token is valid; after the logout at the end it no longer is.
		assertTrue(await(aClient.isTokenValid(null)));

		FrontendEntity anAnn = await(aClient.add(contact("Ann", "ann@mail.com"), null));
		// the email holds a space, and getUnique later matches it exactly, so such values pass
		// through the request intact.
		FrontendEntity aBob = await(aClient.add(contact("Bob", "bob mail@mail.com"), null));
		assertEquals("Ann", await(aClient.get("contact", anAnn.getEntityId(), null)).getData().getString("name"));
		assertEquals(2, await(aClient.getAll("contact", null)).length);
		// ids come back in creation order here.
		assertArrayEquals(new Integer[] { anAnn.getEntityId(), aBob.getEntityId() }, await(aClient.getAllIds("contact", null)));

		assertEquals(aBob.getEntityId(), await(aClient.getIndexed("contact", "name", "Bob", null))[0].getEntityId());
		assertArrayEquals(new Integer[] { anAnn.getEntityId() }, await(aClient.getIndexedIds("contact", "name", "Ann", null)));
		assertEquals(aBob.getEntityId(), await(aClient.getUnique("contact", new String[] { "email" }, new Object[] { "bob mail@mail.com" }, null)).getEntityId());
		assertEquals(anAnn.getEntityId(),
				await(aClient.getUnique("contact", new String[] { "name", "email" }, new Object[] { "Ann", "ann@mail.com" }, null)).getEntityId());
		assertNull(await(aClient.getUnique("contact", new String[] { "name", "email" }, new Object[] { "Ann", "bob mail@mail.com" }, null)));
		assertEquals("contact", await(aClient.create("contact", null)).getEntityName());

		aClient.logout(null);
		assertFalse(await(aClient.isTokenValid(null)));
	}

	@Test
	void aWrongPasswordIsTheServersError() throws Exception {
		List<Object> theErrors = new ArrayList<Object>();
		// a rejected login throws the server's message from the call itself, and the same
		// exception object also reaches the error callback.
		Exception anError = assertThrows(Exception.class,
				() -> new DefaultRestClient(url).login(new Email("test@test.com"), "wrong", theErrors::add));
		assertEquals("Wrong login or password", anError.getMessage());
		assertEquals(Arrays.asList(anError), theErrors);
	}

	@Test
	void anUnreachableServerIsAnError() {
		// nothing listens on port 1; the failure still throws even though an error callback is
		// given.
		assertThrows(Exception.class, () -> new DefaultRestClient("http://localhost:1").getModel(anError -> {}));
	}

	@Test
	void readsChildrenThroughTheModel() throws Exception {
		DefaultRestClient aClient = loggedClient();
		// the model is loaded before getChilds, which takes the field name addresses and returns
		// the address entities pointing at the given contact.
		loadModel(aClient);
		FrontendEntity aContact = await(aClient.add(contact("Cid", "cid@mail.com"), null));
		FrontendEntity anAddress = new FrontendEntity("address");
		anAddress.getJson().getJSONObject("data").put("city", "Lyon").put("contact", aContact.getEntityId());
		await(aClient.add(anAddress, null));
		FrontendEntity[] theChildren = await(aClient.getChilds("contact", aContact.getEntityId(), "addresses", null));
		assertEquals(1, theChildren.length);
		assertEquals("Lyon", theChildren[0].getData().getString("city"));
	}

	@Test
	void deletesOneOrSeveral() throws Exception {
		DefaultRestClient aClient = loggedClient();
		Integer anId = await(aClient.add(contact("Dee", "dee@mail.com"), null)).getEntityId();
		Integer anOtherId = await(aClient.add(contact("Eve", "eve@mail.com"), null)).getEntityId();
		Integer aThirdId = await(aClient.add(contact("Fay", "fay@mail.com"), null)).getEntityId();
		List<String> theEnds = new ArrayList<String>();
		// both callbacks have run, in call order, by the time the calls return; get then returns
		// null for each id without needing await.
		aClient.delete("contact", anId, null, () -> theEnds.add("delete"));
		aClient.deleteSelected("contact", Arrays.asList(anOtherId, aThirdId), null, () -> theEnds.add("deleteSelected"));
		assertEquals(Arrays.asList("delete", "deleteSelected"), theEnds);
		for (Integer anEntityId : Arrays.asList(anId, anOtherId, aThirdId)) {
			assertNull(aClient.get("contact", anEntityId, null));
		}
	}

	@Test
	void readsFacadesWithoutAToken() throws Exception {
		FrontendEntity aCountry = new FrontendEntity("country");
		aCountry.getJson().getJSONObject("data").put("name", "France");
		// the country is written by a logged-in client; reading it back needs no token.
		Integer anId = await(loggedClient().add(aCountry, null)).getEntityId();

		DefaultRestClient anAnonymous = new DefaultRestClient(url);
		assertEquals("France", await(anAnonymous.getFacade("country", anId, null)).getData().getString("name"));
		assertEquals(1, await(anAnonymous.getAllFacade("country", null)).length);
		assertArrayEquals(new Integer[] { anId }, await(anAnonymous.getAllFacadeIds("country", null)));
		// contact cannot be read this way without a token, while country can.
		assertThrows(Exception.class, () -> anAnonymous.getAllFacade("contact", null));
	}

	@Test
	void givesImagesAndEvents() throws Exception {
		DefaultRestClient aClient = loggedClient();
		// the time is taken before the add, to milliseconds; getLastEvents returns events from
		// then on, and the last one describes the create of this contact.
		String aTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
		FrontendEntity aContact = contact("Gus", "gus@mail.com");
		aContact.getJson().getJSONObject("data").put("photo", Base64.getEncoder().encodeToString("png".getBytes(StandardCharsets.UTF_8)));
		Integer anId = await(aClient.add(aContact, null)).getEntityId();

		assertEquals(url + "/api/contact/" + anId + "/photo/get", aClient.getImageUrl("contact", "photo", anId));
		assertEquals("png", new String(await(aClient.getImageData("contact", "photo", anId, null)), StandardCharsets.UTF_8));

		FrontendEntity[] theEvents = await(aClient.getLastEvents(aTime, null));
		JSONObject aData = theEvents[theEvents.length - 1].getJson().getJSONObject("data");
		assertEquals("contact", aData.getString("dataname"));
		assertEquals(anId.intValue(), aData.getInt("dataid"));
		assertEquals("CREATE", aData.getString("type"));
	}
}
