/*
 * Checks the static start-up of the stage: its fixed order of provider and loading steps, that a
 * second start only runs the end callback, that a model failure reaches the error callback and
 * stops the later steps, and how the application mode maps to standalone or user. Each test builds
 * a new test stage after the shared call log is cleared.
 */
package com.taldevia.applicationui.stage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationmetamodel.model.ApplicationMode;
import com.taldevia.applicationui.TestFront;
import com.taldevia.applicationui.TestFront.TestStage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UIStageTest {

	/**
	 * Collects what the error callback receives; JUnit makes a new test instance per test, so each
	 * test starts with an empty list.
	 */
	private final List<Object> errors = new ArrayList<Object>();

	@BeforeEach
	void clearCalls() {
		TestFront.calls.clear();
	}

	@Test
	void startsUpInOrderOnce() throws Exception {
		TestStage aStage = new TestStage();
		// An error collected before start-up is expected to be gone afterwards, so initializing
		// clears the collector.
		UIStage.collectError(new Exception("old"));
		UIStage.staticInitialize(() -> TestFront.calls.add("atEnd"), errors::add);
		assertEquals(Arrays.asList("beanProvider.initialize", "viewProvider.initialize", "labelProvider.initialize", "loadModel", "loadWorkflow", "atEnd"),
				TestFront.calls);
		assertTrue(aStage.isInitialized());
		assertTrue(UIStage.getErrorCollector().isEmpty());
		assertTrue(errors.isEmpty());

		TestFront.calls.clear();
		// On a stage that is already initialized, every step except the end callback is expected
		// to be skipped.
		UIStage.staticInitialize(() -> TestFront.calls.add("atEnd"), errors::add);
		assertEquals(Arrays.asList("atEnd"), TestFront.calls);
	}

	@Test
	void aFailingModelReachesOnError() throws Exception {
		TestStage aStage = new TestStage();
		aStage.modelFails = true;
		UIStage.staticInitialize(() -> TestFront.calls.add("atEnd"), errors::add);
		assertEquals("no model", ((Exception) errors.get(0)).getMessage());
		assertFalse(TestFront.calls.contains("loadWorkflow") || TestFront.calls.contains("atEnd"));
		assertFalse(aStage.isInitialized());
	}

	@Test
	void applicationModeDecidesStandaloneOrUser() throws Exception {
		TestStage aStage = new TestStage();
		UIStage.staticInitialize(() -> {}, errors::add);
		// Before the mode is changed here, the test stage is expected to count as a user
		// application.
		assertTrue(aStage.isApplicationUser());
		assertFalse(aStage.isApplicationStandalone());
		aStage.mode = ApplicationMode.STANDALONE;
		assertTrue(aStage.isApplicationStandalone());
		assertFalse(aStage.isApplicationUser());
		aStage.mode = ApplicationMode.USER;
		assertTrue(aStage.isApplicationUser());
	}
}
