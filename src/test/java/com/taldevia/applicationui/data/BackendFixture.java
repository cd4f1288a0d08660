/*
 * gives each data test a newly started BackendServer on a port the system picks, plus the url of
 * that port, and stops the server after the test. The static helpers build on that url:
 * loggedClient logs in, then loadModel reads the model through that client into the shared
 * FrontEndModel instance.
 */
package com.taldevia.applicationui.data;

import static com.taldevia.lang.rest.Promise.await;

import com.taldevia.applicationfrontend.model.FrontEndModel;
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;
import com.taldevia.backend.BackendServer;
import com.taldevia.datatype.email.Email;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * starts the backend stand-in on a free port for each test
 */
abstract class BackendFixture {

	/**
	 * static so the static helpers can read them; both are replaced before every test, so a value
	 * holds only for the test that is running.
	 */
	static BackendServer server;
	static String url;

	@BeforeEach
	void startBackend() throws Exception {
		server = new BackendServer(0);
		server.start();
		url = "http://localhost:" + server.getPort();
	}

	@AfterEach
	void stopBackend() {
		server.stop();
	}

	static DefaultRestClient loggedClient() throws Exception {
		DefaultRestClient aClient = new DefaultRestClient(url);
		await(aClient.login(new Email("test@test.com"), "password", null));
		return aClient;
	}

	static void loadModel(DefaultRestClient aClient) throws Exception {
		FrontEndModel.getInstance().load(await(new AdminManager(null, aClient).getModel()));
	}
}
