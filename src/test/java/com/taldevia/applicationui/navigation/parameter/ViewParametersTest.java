/*
 * Checks the map-backed view parameters: typed values set and read back, defaults or errors for
 * missing values, chains of back parameters and their title paths, and filling from a query
 * string. The view helper builds parameters with an identifier, a title and an optional back link,
 * and the path tests use it to form chains two or three levels deep.
 */
package com.taldevia.applicationui.navigation.parameter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationui.TestFront.MapViewParameters;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ViewParametersTest {

	/**
	 * A null back link is left unset rather than passed to setBackUrl, so the bottom of a chain
	 * has no back parameters.
	 */
	private static MapViewParameters view(String anIdentifier, String aTitle, IViewParameters<Map<String, String>> aBackUrl) {
		MapViewParameters theParameters = new MapViewParameters();
		theParameters.setViewIdentifier(anIdentifier);
		theParameters.setViewTitle(aTitle);
		if (aBackUrl != null) {
			theParameters.setBackUrl(aBackUrl);
		}
		return theParameters;
	}

	@Test
	void typedValuesComeBack() throws Exception {
		MapViewParameters theParameters = new MapViewParameters();
		theParameters.setBoolean("flag", true);
		// 5000000000 is beyond the int range, so this checks that longs are kept without
		// narrowing.
		theParameters.setLong("big", 5000000000L);
		theParameters.setInteger("count", 42);
		theParameters.setStringList("fields", new String[] { "name", "email" });
		// Entity and field names are set capitalized and expected back lowercase below, while the
		// title keeps its case.
		theParameters.setEntityName("Contact");
		theParameters.setEntityId(7);
		theParameters.setFieldName("Addresses");
		theParameters.setViewTitle("Contacts");
		theParameters.setNextView(true);

		assertTrue(theParameters.getBoolean("flag", false));
		assertEquals(5000000000L, theParameters.getLong("big", true));
		assertEquals(42, theParameters.getInteger("count", true));
		assertArrayEquals(new String[] { "name", "email" }, theParameters.getStringList("fields", true));
		assertEquals("contact", theParameters.getEntityName(true));
		assertEquals(7, theParameters.getEntityId(true));
		assertEquals("addresses", theParameters.getFieldName(true));
		assertEquals("Contacts", theParameters.getViewTitle());
		assertTrue(theParameters.isNextView());
		assertTrue(theParameters.hasValue("count"));
		// equals compares with the text form, so the integer 42 matches the string 42.
		assertTrue(theParameters.equals("count", "42"));
	}

	@Test
	void missingValuesGiveDefaultsOrErrors() throws Exception {
		MapViewParameters theParameters = new MapViewParameters();
		assertFalse(theParameters.isNextView());
		// The boolean marks the value as required: false gives null for a missing value, true
		// throws with a message naming the key.
		assertNull(theParameters.getInteger("count", false));
		assertEquals("Missing parameter(count)", assertThrows(Exception.class, () -> theParameters.getInteger("count", true)).getMessage());
		// The entity id sits under the key entity-id, as the message shows.
		assertEquals("Missing parameter(entity-id)", assertThrows(Exception.class, () -> theParameters.getEntityId(true)).getMessage());

		theParameters.setString("name", "Ann");
		// Setting an empty string is expected to remove the earlier value, leaving the parameters
		// empty.
		theParameters.setString("name", "");
		assertFalse(theParameters.hasValue("name"));
		assertTrue(theParameters.isEmpty());
	}

	@Test
	void backUrlsKeepTheirOwnValues() throws Exception {
		MapViewParameters aList = view("view.contact.list", "Contacts", null);
		// The filter holds =, | and &, characters a query string uses, so the test checks that a
		// nested back value comes back intact.
		aList.setString("filter", "name=A|B & co");
		MapViewParameters anEdit = view("view.contact.edit", "Edit", aList);
		MapViewParameters aChild = view("view.address.edit", "Address", anEdit);

		IViewParameters<Map<String, String>> aBack = aChild.getBackUrl();
		assertEquals("view.contact.edit", aBack.getViewIdentifier());
		assertEquals("name=A|B & co", aBack.getBackUrl().getString("filter", true));
		// The path runs from the outermost back link to the current view, giving the titles in
		// that order.
		assertEquals(Arrays.asList("Contacts", "Edit", "Address"), ViewParameters.getRecursiveViewPath(aChild));

		// Expected to stop at the dashboard: its title Home is left out, leaving only Address.
		assertEquals(Arrays.asList("Address"), ViewParameters.getRecursiveViewPath(view("view.address.edit", "Address", view("view.dashboard", "Home", null))));
		// A back link with no identifier still contributes its title Contacts.
		assertEquals(Arrays.asList("Contacts", "Edit"), ViewParameters.getRecursiveViewPath(view("view.contact.edit", "Edit", view(null, "Contacts", null))));
		// A back link with a null title still adds a null entry, and the path goes on past it to
		// the list's Contacts.
		assertEquals(Arrays.asList("Contacts", null, "Address"), ViewParameters.getRecursiveViewPath(view("view.address.edit", "Address", view("view.contact.edit", null, aList))));
	}

	@Test
	void fillsFromAQueryString() throws Exception {
		MapViewParameters theParameters = new MapViewParameters();
		theParameters.fill("a=1&b=2");
		// The query values are text, yet getInteger parses a as 1.
		assertEquals(1, theParameters.getInteger("a", true));
		assertEquals("2", theParameters.getString("b", true));
	}
}
