/*
 * Checks how the view provider builds views by key: registered builders, replacement against the
 * if-not-exist variant, errors for unknown keys and failing builders, and picking a constructor by
 * reflection from an argument array.
 */
package com.taldevia.applicationui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.taldevia.applicationui.TestFront.MapViewParameters;
import com.taldevia.applicationui.TestFront.TestView;
import com.taldevia.applicationui.TestFront.TestViewProvider;
import com.taldevia.applicationui.navigation.ViewInitializerArguments;

import org.junit.jupiter.api.Test;

class ViewProviderTest {

	@Test
	void buildsRegisteredViews() throws Exception {
		TestViewProvider aProvider = new TestViewProvider();
		MapViewParameters theParameters = new MapViewParameters();
		theParameters.setEntityId(7);
		// The builder gets the key and the parameters, so the identifier comes out as the key and
		// the entity id 7 joined by a slash.
		aProvider.registerView("view.contact.edit", (aKey, aParameters) -> new TestView(aKey, aParameters.getEntityId(true)));
		// Ignored because the key is already taken; the result below still comes from the first
		// builder.
		aProvider.registerViewIfNotExist("view.contact.edit", (aKey, aParameters) -> new TestView("other"));
		assertEquals("view.contact.edit/7", aProvider.buildView("view.contact.edit", theParameters).getViewIdentifier());

		// Plain registerView overwrites the builder of an existing key.
		aProvider.registerView("view.contact.edit", (aKey, aParameters) -> new TestView("replaced"));
		assertEquals("replaced", aProvider.buildView("view.contact.edit", theParameters).getViewIdentifier());
	}

	@Test
	void unknownKeysAndFailingConstructorsAreErrors() throws Exception {
		TestViewProvider aProvider = new TestViewProvider();
		// An unknown key gives an exception whose message names the key.
		assertEquals("No page registered for key(view.none)",
				assertThrows(Exception.class, () -> aProvider.buildView("view.none", new MapViewParameters())).getMessage());

		Exception aCause = new Exception("broken");
		aProvider.registerView("view.broken", (aKey, aParameters) -> {
			throw aCause;
		});
		Exception anError = assertThrows(Exception.class, () -> aProvider.buildView("view.broken", new MapViewParameters()));
		// The failure is wrapped: the message shows the key and the parameters, which print as
		// MapViewParameters:[] when empty, and the thrown exception is kept as the cause.
		assertEquals("Error while building from key(view.broken) with parameters(MapViewParameters:[])", anError.getMessage());
		assertSame(aCause, anError.getCause());
	}

	@Test
	void reflectionPicksTheMatchingConstructor() throws Exception {
		ViewInitializerArguments<TestView> anArguments = new ViewInitializerArguments<TestView>("view.contact", TestView.class, null);
		assertEquals("view.contact", anArguments.buildView(new Object[] { "view.contact" }).getViewIdentifier());
		// One string picks the one-argument constructor, a string and an integer the two-argument
		// one.
		assertEquals("view.contact/3", anArguments.buildView(new Object[] { "view.contact", 3 }).getViewIdentifier());
		// A Double matches no constructor, and the message lists the argument classes.
		assertEquals("No constructor matches from type(" + TestView.class.getName() + ") with parameters(class java.lang.Double)",
				assertThrows(Exception.class, () -> anArguments.buildView(new Object[] { 1.0 })).getMessage());
	}
}
