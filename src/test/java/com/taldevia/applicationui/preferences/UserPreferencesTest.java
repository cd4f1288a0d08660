/*
 * Checks that model preferences, kept per view identifier and entity name, survive a round trip
 * through JSON text and through Java serialization, that unset values fall back to the default
 * each getter is given, and that clean removes keys it does not know.
 */
package com.taldevia.applicationui.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class UserPreferencesTest {

	@Test
	void valuesComeBackThroughJsonAndSerialization() throws Exception {
		UserPreferences aPreferences = new UserPreferences();
		ModelPreferences aModel = aPreferences.getModelPreferences();
		aModel.setElementPerPage("view.contact.list", "contact", 25);
		// A second view for the same entity keeps its own page size, 5 against 25, so settings are
		// keyed by view as well as by entity.
		aModel.setElementPerPage("view.contact.listTable", "contact", 5);
		aModel.setFieldDesign("view.contact.list", "contact", "2C");
		aModel.setSortFieldName("view.contact.list", "contact", "name");
		aModel.setSortAscending("view.contact.list", "contact", false);
		aModel.setVisible("view.contact.list", "contact", "email", false);
		aModel.setOrder("view.contact.list", "contact", Arrays.asList("name", "email"));

		// The JSON is written to text and parsed again, so the read side shares no objects with
		// the written one.
		ModelPreferences aRead = new UserPreferences(new JSONObject(aPreferences.getJson().toString())).getModelPreferences();
		assertEquals(25, aRead.getElementPerPage("view.contact.list", "contact", 10));
		assertEquals("2C", aRead.getFieldDesign("view.contact.list", "contact", "1C"));
		assertEquals("name", aRead.getSortFieldName("view.contact.list", "contact", null));
		assertFalse(aRead.isSortAscending("view.contact.list", "contact", true));
		assertFalse(aRead.isVisible("view.contact.list", "contact", "email", true));
		// Order is the position in the given list: email comes second, giving 1.
		assertEquals(1, aRead.getOrder("view.contact.list", "contact", "email", -1));
		assertEquals(5, aRead.getElementPerPage("view.contact.listTable", "contact", 10));

		UserPreferences aDeserialized = deserialized(aPreferences);
		// The text forms are compared as a whole to check that the deserialized copy holds the
		// same content.
		assertEquals(aPreferences.toString(), aDeserialized.toString());
		assertEquals(5, aDeserialized.getModelPreferences().getElementPerPage("view.contact.listTable", "contact", 10));
		// The model preferences on their own are also expected to serialize.
		assertEquals(25, deserialized(aModel).getElementPerPage("view.contact.list", "contact", 10));
	}

	@SuppressWarnings("unchecked")
	private static <T> T deserialized(T anObject) throws Exception {
		ByteArrayOutputStream aBytes = new ByteArrayOutputStream();
		// Serializes into memory and reads back a new object; the cast to the caller's type is
		// unchecked, hence the suppression.
		new ObjectOutputStream(aBytes).writeObject(anObject);
		return (T) new ObjectInputStream(new ByteArrayInputStream(aBytes.toByteArray())).readObject();
	}

	@Test
	void unsetValuesGiveTheDefaults() {
		ModelPreferences aModel = new UserPreferences(new JSONObject()).getModelPreferences();
		assertEquals(10, aModel.getElementPerPage("view.contact.list", "contact", 10));
		// Hiding email must leave name at its default true and leave the design and the order
		// unset.
		aModel.setVisible("view.contact.list", "contact", "email", false);
		assertEquals("1C", aModel.getFieldDesign("view.contact.list", "contact", "1C"));
		assertTrue(aModel.isVisible("view.contact.list", "contact", "name", true));
		assertEquals(-1, aModel.getOrder("view.contact.list", "contact", "name", -1));
	}

	@Test
	void cleanDropsUnknownKeys() {
		// Unknown old keys sit at every level: top, model, entity and field.
		JSONObject aJson = new JSONObject("{\"old\": 1, \"model\": {\"old\": 2, \"entities\": [{\"entity-name\": \"contact\", \"old\": 3,"
				+ " \"fields\": [{\"field-name\": \"name\", \"visible\": true, \"old\": 4}]}]}}");
		UserPreferences aPreferences = new UserPreferences(aJson);
		aPreferences.clean();
		// The expected text keeps only model, entities, entity-name, fields, field-name and
		// visible.
		assertEquals(new JSONObject("{\"model\": {\"entities\": [{\"entity-name\": \"contact\","
				+ " \"fields\": [{\"field-name\": \"name\", \"visible\": true}]}]}}").toString(), aPreferences.getJson().toString());
	}
}
