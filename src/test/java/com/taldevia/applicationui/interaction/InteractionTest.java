/*
 * tests the interaction classes with small subclasses whose component type is String and whose
 * builders return text naming the build method and its arguments, so the path taken shows in the
 * result. It covers naming from a path or a button key, building by component type, grouping into
 * InteractionTree by path segment, InteractionProvider's one container per position, the older
 * Interaction with InteractionNodeList, and InteractionUtil.clearInteraction.
 */
package com.taldevia.applicationui.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationui.component.orientation.Orientation;
import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class InteractionTest {

	/**
	 * both type parameters are String here, the built component and the click data; each builder
	 * returns kind:prefix:clickData, e.g. button:id:click.
	 */
	static class TestInteraction extends UIInteraction<String, String> {
		TestInteraction(InteractionComponentType aType, ButtonKey aKey, String aPath) {
			super(aType, InteractionPosition.FORM_TOP, aKey, aPath, aClickData -> {});
		}

		@Override public String buildAsLink(String theIdPrefix, String aClickData) { return "link:" + theIdPrefix + ":" + aClickData; }
		@Override public String buildAsImageButton(String theIdPrefix, String aClickData) { return "image:" + theIdPrefix + ":" + aClickData; }
		@Override public String buildAsButton(String theIdPrefix, String aClickData) { return "button:" + theIdPrefix + ":" + aClickData; }
	}

	/**
	 * the older Interaction builds from a container id only; it is created with no button key and
	 * as a link.
	 */
	static class TestOldInteraction extends Interaction<String> {
		TestOldInteraction(String aPath) {
			super(InteractionComponentType.LINK, InteractionPosition.FORM_TOP, null, aPath, aComponent -> {});
		}

		@Override public String buildAsLink(String aContainerId) { return "link:" + aContainerId; }
		@Override public String buildAsImageButton(String aContainerId) { return "image:" + aContainerId; }
		@Override public String buildAsButton(String aContainerId) { return "button:" + aContainerId; }
	}

	static class TestNode extends InteractionNode<String> {
		TestNode(InteractionNodeList<String> aRootNodeList, String aKey) {
			super(aRootNodeList, aKey);
		}

		/**
		 * a node builds to its own key, ignoring the id and menu type.
		 */
		@Override public String buildComponent(String aComponentId, MenuType aMenuType) { return getKey(); }
	}

	static class TestNodeList extends InteractionNodeList<String> {
		TestNodeList() {
			super(MenuType.MENU);
		}

		/**
		 * builds the node for a path key, passing this list as the root list.
		 */
		@Override protected InteractionNode<String> createNode(String aPathKey) { return new TestNode(this, aPathKey); }
		@Override public String buildComponent(String aComponentId, Orientation anOrientation) { return aComponentId; }
	}

	@Test
	void namesInteractionsFromTheirPathOrKey() throws Exception {
		// with a path, the name and full label are its last segment, the full path is kept and the
		// interaction counts as a menu.
		TestInteraction anExport = new TestInteraction(InteractionComponentType.LINK, null, "base/process/export");
		assertEquals("export", anExport.getName());
		assertEquals("base/process/export", anExport.getPath());
		assertTrue(anExport.isMenu());
		assertEquals("export", anExport.getFullLabel());

		// without a path the name comes from the button key's getKey and it is not a menu; with
		// neither path nor key the full label is null.
		TestInteraction aKeyed = new TestInteraction(InteractionComponentType.BUTTON, ButtonKey.NO_IMAGE, null);
		assertEquals(ButtonKey.NO_IMAGE.getKey(), aKeyed.getName());
		assertFalse(aKeyed.isMenu());
		assertNull(new TestInteraction(InteractionComponentType.BUTTON, null, null).getFullLabel());
	}

	@Test
	void buildsByComponentType() throws Exception {
		// buildComponent picks the builder by component type: LINK to buildAsLink, IMAGEBUTTON to
		// buildAsImageButton, BUTTON to buildAsButton, passing id and click data through.
		assertEquals("link:id:click", new TestInteraction(InteractionComponentType.LINK, null, "a").buildComponent("id", "click"));
		assertEquals("image:id:click", new TestInteraction(InteractionComponentType.IMAGEBUTTON, null, "a").buildComponent("id", "click"));
		assertEquals("button:id:click", new TestInteraction(InteractionComponentType.BUTTON, null, "a").buildComponent("id", "click"));
		assertEquals("image:id", new TestOldInteraction("a").buildAsImageButton("id"));
		// the older class builds as a link here because its constructor fixes the type to LINK.
		assertEquals("link:id", new TestOldInteraction("a").buildComponent("id"));
	}

	@Test
	void treeFilesInteractionsUnderTheirPath() {
		InteractionTree<String, String> aRoot = new InteractionTree<String, String>("root");
		TestInteraction anExport = new TestInteraction(InteractionComponentType.LINK, null, "base/process/export");
		TestInteraction anImport = new TestInteraction(InteractionComponentType.LINK, null, "base/process/import");
		TestInteraction aSolo = new TestInteraction(InteractionComponentType.LINK, null, "solo");
		// addChild splits the path at each slash and adds one child tree per segment, reusing an
		// existing one: export and import share base and process, and solo sits right under the
		// root.
		aRoot.addChild(anExport);
		aRoot.addChild(anImport);
		aRoot.addChild(aSolo);

		assertEquals(Arrays.asList("base", "solo"), keys(aRoot.getChilds()));
		InteractionTree<String, String> aProcess = aRoot.getChilds().get(0).getChilds().get(0);
		assertEquals(Arrays.asList("export", "import"), keys(aProcess.getChilds()));
		// each interaction is held by the tree of its last segment.
		assertSame(anImport, aProcess.getChilds().get(1).getInteractions().get(0));
		assertSame(aSolo, aRoot.getChilds().get(1).getInteractions().get(0));
	}

	private static List<String> keys(List<InteractionTree<String, String>> theTrees) {
		List<String> theKeys = new ArrayList<String>();
		for (InteractionTree<String, String> aTree : theTrees) {
			theKeys.add(aTree.getKey());
		}
		return theKeys;
	}

	@Test
	void providerKeepsInteractionsAndOneContainerPerPosition() throws Exception {
		InteractionProvider<String, String> aProvider = new InteractionProvider<String, String>();
		// adding an interaction makes its position, FORM_TOP, known to the provider.
		aProvider.addInteraction(new TestInteraction(InteractionComponentType.LINK, null, "solo"));
		assertTrue(aProvider.hasPosition(InteractionPosition.FORM_TOP));

		List<String> theRefreshes = new ArrayList<String>();
		InteractionListContainer<String> aContainer = new InteractionListContainer<String>() {
			@Override public InteractionPosition getPosition() { return InteractionPosition.FORM_TOP; }
			@Override public void refresh(String aClickData) { theRefreshes.add(aClickData); }
		};
		aProvider.register(aContainer);
		// registering the same container again is accepted; a different container for an already
		// held position throws.
		aProvider.register(aContainer);
		InteractionListContainer<String> anOther = new InteractionListContainer<String>() {
			@Override public InteractionPosition getPosition() { return InteractionPosition.FORM_TOP; }
			@Override public void refresh(String aClickData) { }
		};
		assertEquals("Container already provider for position(FORM_TOP)", assertThrows(Exception.class, () -> aProvider.register(anOther)).getMessage());
		// refreshAll hands the click data to the registered container once, despite the double
		// registration.
		aProvider.refreshAll("click");
		assertEquals(Arrays.asList("click"), theRefreshes);

		// clearAll also forgets the positions.
		aProvider.clearAll();
		assertFalse(aProvider.hasPosition(InteractionPosition.FORM_TOP));
	}

	@Test
	void olderNodeListBuildsNodesFromPaths() {
		TestOldInteraction anExport = new TestOldInteraction("base/process/export");
		// unlike UIInteraction, getPath here is the part before the last slash, and a path with no
		// slash leaves it null.
		assertEquals("base/process", anExport.getPath());
		assertEquals("export", anExport.getName());
		TestOldInteraction aSolo = new TestOldInteraction("solo");
		assertNull(aSolo.getPath());

		TestNodeList aList = new TestNodeList();
		aList.registerInteraction(anExport);
		// an interaction without a parent path goes to the list itself; a pathed one goes to the
		// node chain base then process.
		aList.registerInteraction(aSolo);
		assertEquals(Arrays.asList(aSolo), aList.getInteractionList());
		InteractionNode<String> aBase = aList.getNodeList().get(0);
		assertEquals("base", aBase.getKey());
		assertEquals("process", aBase.getNodeList().get(0).getKey());
		assertEquals(Arrays.asList(anExport), aBase.getNodeList().get(0).getInteractionList());

		aList.clear();
		assertTrue(aList.getNodeList().isEmpty());
	}

	@Test
	void clearInteractionClearsEveryHandledPosition() throws Exception {
		List<String> theCleared = new ArrayList<String>();
		// the container reports every InteractionPosition value as handled; the expected list
		// holds one FORM_TOP entry carrying the click data.
		InteractionUtil.clearInteraction(new InteractionContainer<String, String>() {
			@Override public InteractionPosition[] getHandledPositions() { return InteractionPosition.values(); }
			@Override public void clearAllInteractions(String aClickData) { }
			@Override public void clearInteractions(InteractionPosition aPosition, String aClickData) { theCleared.add(aPosition + ":" + aClickData); }
			@Override public void addInteraction(IUIInteraction<String, String> anInteraction, String aClickData) { }
		}, "click");
		assertEquals(Arrays.asList("FORM_TOP:click"), theCleared);
	}
}
