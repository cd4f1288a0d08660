/*
 * Checks that each navigation call on a view's navigator leaves the current scene, hands off to
 * the front once and records a route whose parameters name the target view, entity, id and field.
 * Setup builds a test stage, starts the static stage with an error callback that rethrows, and
 * creates a dashboard view whose navigator every test uses. The navigate helper runs one call,
 * checks the recorded call sequence and reads the parameters from the newest route on the view's
 * scene, so each navigation must append its route last. A last test checks a session wrapper on
 * its own.
 */
package com.taldevia.applicationui.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationui.TestFront;
import com.taldevia.applicationui.TestFront.TestSession;
import com.taldevia.applicationui.TestFront.TestStage;
import com.taldevia.applicationui.TestFront.TestView;
import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.session.UISession;
import com.taldevia.applicationui.stage.UIStage;
import com.taldevia.applicationworkflow.interaction.transition.entity.EntityViewType;
import com.taldevia.lang.callback.CallBack;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UINavigatorTest {

	private TestView view;
	/**
	 * Taken from the view in setup rather than built, so the routes it records land on that view's
	 * scene.
	 */
	private ViewNavigator<TestView, String, String, Map<String, String>> navigator;

	@BeforeEach
	void startStage() throws Exception {
		// The reference is dropped; constructing it is what makes it the stage that
		// staticInitialize below starts.
		new TestStage();
		// The end callback does nothing and the error callback rethrows, so a failed start fails
		// setup instead of being only collected.
		UIStage.staticInitialize(() -> {}, anError -> {
			throw (Exception) anError;
		});
		view = new TestView("view.dashboard");
		navigator = view.getViewNavigator();
		// Cleared after setup so calls made while starting the stage and building the view don't
		// show up in the sequences the tests compare.
		TestFront.calls.clear();
	}

	private IViewParameters<?> navigate(CallBack<ViewNavigator<TestView, String, String, Map<String, String>>> aNavigation) throws Exception {
		// Cleared again so only this navigation's calls are compared, even when one test navigates
		// several times.
		TestFront.calls.clear();
		aNavigation.call(navigator);
		// Each navigation is expected to leave the dashboard scene first and then hand off exactly
		// once; a missing or extra call fails here.
		assertEquals(Arrays.asList("onLeaveScene(view.dashboard)", "navigateTo"), TestFront.calls);
		// The newest route is the last in the scene's list; earlier navigations in the same test
		// stay in it.
		UIRoute<TestView, String, String, Map<String, String>> aRoute = view.getScene().routes.get(view.getScene().routes.size() - 1);
		assertEquals("click", aRoute.getClickData());
		assertSame(view, aRoute.getSource());
		// The cast expects a parameter route; navigateToDestination records a plain view route
		// instead, so it is checked outside this helper.
		return ((ViewParametersRoute<TestView, String, String, Map<String, String>>) aRoute).getViewParameters();
	}

	private void assertEntityRoute(CallBack<ViewNavigator<TestView, String, String, Map<String, String>>> aNavigation, String anIdentifier, Integer anId,
			String aField) throws Exception {
		// The entity name is read as required, while id and field are read as optional, so a null
		// expectation passes when they are absent.
		IViewParameters<?> theParameters = navigate(aNavigation);
		assertEquals(anIdentifier, theParameters.getViewIdentifier());
		// Expected lowercase even when the caller passes Contact, as the first list navigation
		// does.
		assertEquals("contact", theParameters.getEntityName(true));
		assertEquals(anId, theParameters.getEntityId(false));
		assertEquals(aField, theParameters.getFieldName(false));
	}

	@Test
	void navigatesToEachEntityView() throws Exception {
		// The expected identifier is built from lowercase contact, so for this to pass the
		// navigator has to lower Contact before forming the view identifier.
		assertEntityRoute(n -> n.navigateToList("click", "Contact"), EntityViewType.list("contact"), null, null);
		assertEntityRoute(n -> n.navigateToListList("click", "contact"), EntityViewType.listList("contact"), null, null);
		assertEntityRoute(n -> n.navigateToListGrid("click", "contact"), EntityViewType.listGrid("contact"), null, null);
		assertEntityRoute(n -> n.navigateToListTable("click", "contact"), EntityViewType.listTable("contact"), null, null);
		assertEntityRoute(n -> n.navigateToListTree("click", "contact"), EntityViewType.listTree("contact"), null, null);
		assertEntityRoute(n -> n.navigateToChildList("click", "contact", 4, "addresses"), EntityViewType.childList("contact", "addresses"), 4, "addresses");
		assertEntityRoute(n -> n.navigateToChildListList("click", "contact", 4, "addresses"), EntityViewType.childListList("contact", "addresses"), 4,
				"addresses");
		assertEntityRoute(n -> n.navigateToChildListGrid("click", "contact", 4, "addresses"), EntityViewType.childListGrid("contact", "addresses"), 4,
				"addresses");
		assertEntityRoute(n -> n.navigateToChildListTable("click", "contact", 4, "addresses"), EntityViewType.childListTable("contact", "addresses"), 4,
				"addresses");
		assertEntityRoute(n -> n.navigateToChildListTree("click", "contact", 4, "addresses"), EntityViewType.childListTree("contact", "addresses"), 4,
				"addresses");
		assertEntityRoute(n -> n.navigateToCreate("click", "contact"), EntityViewType.create("contact"), null, null);
		// Set-child and create-child-item are both expected to open the create view that carries
		// the field name, with parent id 4.
		assertEntityRoute(n -> n.navigateToSetChild("click", "contact", 4, "addresses"), EntityViewType.createWithFieldName("contact", "addresses"), 4,
				"addresses");
		assertEntityRoute(n -> n.navigateToCreateChildItem("click", "contact", 4, "addresses"), EntityViewType.createWithFieldName("contact", "addresses"),
				4, "addresses");
		// Edit, display and delete carry the entity id 5 but no field name.
		assertEntityRoute(n -> n.navigateToEdit("click", "contact", 5), EntityViewType.edit("contact"), 5, null);
		assertEntityRoute(n -> n.navigateToDisplay("click", "contact", 5), EntityViewType.display("contact"), 5, null);
		assertEntityRoute(n -> n.navigateToDelete("click", "contact", 5), EntityViewType.delete("contact"), 5, null);
	}

	@Test
	void navigatesByKeyDestinationAndRoot() throws Exception {
		// With false the parameters are expected to ask for a back action; with true, the next
		// line expects no action at all.
		IViewParameters<?> theParameters = navigate(n -> n.navigateToKey("click", "view.contact.list", false));
		assertEquals("view.contact.list", theParameters.getViewIdentifier());
		assertTrue(theParameters.isActionBack());
		assertNull(navigate(n -> n.navigateToKey("click", "view.contact.list", true)).getAction());

		TestView aDestination = new TestView("view.other");
		TestFront.calls.clear();
		// Run directly rather than through navigate because it records a view route; it is the
		// third route after the two key navigations, hence index 2 below.
		navigator.navigateToDestination("click", aDestination);
		assertSame(aDestination, ((ViewRoute<TestView, String, String, Map<String, String>>) view.getScene().routes.get(2)).getView());

		TestFront.calls.clear();
		navigator.navigateToRoot("click");
		// Going to root also leaves the scene first, then passes the click data and the current
		// view's identifier to the front.
		assertEquals(Arrays.asList("onLeaveScene(view.dashboard)", "navigateToRoot(click,view.dashboard)"), TestFront.calls);
	}

	@Test
	void sessionAnswersThroughItsWrapper() throws Exception {
		// Built straight around a test session; it needs neither the stage nor the navigator set
		// up above.
		UISession aSession = new UISession(new TestSession());
		assertEquals("session-1", aSession.getIdentifier());
		assertFalse(aSession.isLogged());
	}
}
