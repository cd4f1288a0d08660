/*
 * runs ContactsExample.main against a freshly started backend whose url is its only argument,
 * capturing standard output to check that each expected line was printed.
 */
package com.taldevia.applicationui.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ContactsExampleTest {

	@Test
	void runsEachStepAgainstTheBackend() throws Exception {
		BackendServer aServer = new BackendServer(0);
		aServer.start();
		PrintStream anOut = System.out;
		ByteArrayOutputStream aPrinted = new ByteArrayOutputStream();
		// autoflush with UTF-8, matching the decoding of the captured bytes below.
		System.setOut(new PrintStream(aPrinted, true, StandardCharsets.UTF_8));
		try {
			ContactsExample.main(new String[] { "http://localhost:" + aServer.getPort() });
		} finally {
			// restores System.out and stops the server even when main throws, so later tests print
			// normally.
			System.setOut(anOut);
			aServer.stop();
		}
		String aText = aPrinted.toString(StandardCharsets.UTF_8);
		// checked with contains, so the order of lines and any extra output do not matter.
		for (String aLine : new String[] { "Logged in as test@test.com", "Contact 2: Ann <ann@example.com>, owner 1", "Contact 3: Bob <bob@example.com>, owner 1",
				"Contacts per page: 25", "  name|country", "POST /user-management/update-user-preference 200" }) {
			assertTrue(aText.contains(aLine), aLine + " in " + aText);
		}
	}
}
