/*
 * checks against a freshly started backend that AdminManager returns the model and the workflow as
 * JSON documents, and that each reload gives back the same content as the first read.
 */
package com.taldevia.applicationui.data;

import static com.taldevia.lang.rest.Promise.await;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.taldevia.applicationui.data.rest.client.DefaultRestClient;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class AdminManagerTest extends BackendFixture {

	@Test
	void givesTheModelAndTheWorkflowDocuments() throws Exception {
		AdminManager aManager = new AdminManager(null, new DefaultRestClient(url));
		JSONObject aModel = await(aManager.getModel());
		assertEquals("user", aModel.getJSONArray("entities").getJSONObject(0).getString("name"));
		// JSONObject has no content equality, so the documents are compared through their string
		// forms.
		assertEquals(aModel.toString(), await(aManager.reloadModel()).toString());
		JSONObject aWorkflow = await(aManager.getWorkflow());
		assertEquals("contacts", aWorkflow.getString("name"));
		assertEquals(aWorkflow.toString(), await(aManager.reloadWorkflow()).toString());
	}
}
