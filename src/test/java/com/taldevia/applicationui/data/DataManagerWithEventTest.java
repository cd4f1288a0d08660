/*
 * checks that DataManagerWithEvent, once enabled, runs a thread that polls the backend's events
 * and applies another client's create, rename and delete to its cache, and that disable ends that
 * thread. The entity and rename helpers come from DataManagerTest.
 */
package com.taldevia.applicationui.data;

import static com.taldevia.applicationui.data.DataManagerTest.entity;
import static com.taldevia.applicationui.data.DataManagerTest.rename;
import static com.taldevia.lang.rest.Promise.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationui.TestFront.TestSession;
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class DataManagerWithEventTest extends BackendFixture {

	/**
	 * a TreeMap keyed by id, so the comparison ignores the order getAll returns and can be checked
	 * against a map built from Map.of.
	 */
	private static Map<Integer, String> names(FrontendEntity[] theEntities) {
		Map<Integer, String> theNames = new TreeMap<Integer, String>();
		for (FrontendEntity anEntity : theEntities) {
			theNames.put(anEntity.getEntityId(), anEntity.getData().getString("name"));
		}
		return theNames;
	}

	/**
	 * looks for a live thread named after the id given to enable, e.g. events-test gives
	 * EventThread[events-test].
	 */
	private static boolean polling(String anId) {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(aThread -> aThread.getName().equals("EventThread[" + anId + "]") && aThread.isAlive());
	}

	@Test
	void otherClientsChangesReachTheCache() throws Exception {
		DefaultRestClient aClient = loggedClient();
		loadModel(aClient);
		FrontendEntity anAnn = await(aClient.add(entity("contact", "name", "Ann"), null));
		FrontendEntity aBob = await(aClient.add(entity("contact", "name", "Bob"), null));
		DataManagerWithEvent aManager = new DataManagerWithEvent(new TestSession(), aClient);
		aManager.enable("events-test", false);
		assertTrue(polling("events-test"));

		DefaultRestClient anOtherClient = loggedClient();
		Integer aCidId = await(anOtherClient.add(entity("contact", "name", "Cid"), null)).getEntityId();
		rename(anOtherClient, anAnn, "Ann2");
		anOtherClient.delete("contact", aBob.getEntityId(), null, null);
		// expected after the other client's changes: Ann renamed to Ann2, Bob gone, Cid new.
		Map<Integer, String> theExpected = new TreeMap<Integer, String>(Map.of(anAnn.getEntityId(), "Ann2", aCidId, "Cid"));

		// the cache answers getAll: only the polled events bring the changes into it
		long anEnd = System.currentTimeMillis() + 15000;
		// polls for up to 15 seconds in 200 ms steps; the assertion after the loop reads once more
		// so a timeout reports the names actually cached.
		while (!theExpected.equals(names(await(aManager.getAll("contact")))) && System.currentTimeMillis() < anEnd) {
			Thread.sleep(200);
		}
		assertEquals(theExpected, names(await(aManager.getAll("contact"))));

		aManager.disable();
		// gives the thread time to end before it is looked for.
		Thread.sleep(200);
		assertFalse(polling("events-test"));
	}
}
