/*
 * Tests the value-selection parts: how ValueSelector drives its input from a model, how ValueItems
 * compare, hash and order, how ValueItemModel wraps and unwraps a plain model's value, and what
 * the choice displayers give as names, ids and labels. TestSelectValue records each selecting call
 * as a string, so the calls a selector makes can be compared in order.
 */
package com.taldevia.applicationui.component.select.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationui.component.model.ObjectLambdaModel;
import com.taldevia.applicationui.component.model.ObjectModel;
import com.taldevia.applicationui.component.select.value.model.ValueItem;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.datatype.util.converter.IntegerConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValueSelectorTest {

	/**
	 * a select input that keeps what it is told
	 */
	static class TestSelectValue implements ISelectValue<String> {
		/**
		 * Log of the setter calls in order; the other members are inert.
		 */
		final List<String> calls = new ArrayList<String>();

		@Override public void setSelectedValue(String aValue, boolean triggerEvent) { calls.add("selected(" + aValue + ")"); }
		@Override public void setDefaultValue(boolean triggerEvent) { calls.add("default"); }
		@Override public void setEmpty(boolean triggerEvent) { calls.add("empty(" + triggerEvent + ")"); }
		@Override public void setAll(boolean triggerEvent) { calls.add("all(" + triggerEvent + ")"); }
		@Override public List<? extends ValueItem<String>> getChoices() { return null; }
		@Override public void updateCurrentModel() { }
		@Override public int getSelectedIndex() { return 0; }
		@Override public ValueItem<String> getSelectedValue() { return null; }
		@Override public void setSelectedValueItem(ValueItem<String> aValue, boolean triggerEvent) { }
		@Override public void refreshChoices(boolean triggerEvent) { }
		@Override public boolean containsValue(ValueItem<String> anItem) { return false; }
	}

	static class TestSelector extends ValueSelector<String> {
		TestSelector(ObjectModel<String> aModel) throws Exception {
			// Choices are always "a" and "b", the filter accepts every choice, names are the
			// strings themselves and ordering is natural.
			super(aFilter -> Arrays.asList("a", "b"), aChoice -> true, new DefaultStringChoiceDisplayer(), String::compareTo, aModel, true, true);
		}

		@Override
		protected ISelectValue<String> createInput() {
			return new TestSelectValue();
		}

		/**
		 * Casts the input back to read its log, which holds only while createInput returns a
		 * TestSelectValue.
		 */
		List<String> calls() {
			return ((TestSelectValue) getInput()).calls;
		}
	}

	@Test
	void selectsTheModelsValueAndResetsToIt() throws Exception {
		// The model holds "b" at construction, which selects "b"; after the model changes to "a",
		// reset still selects "b", so reset returns to the value seen at construction.
		String[] aValue = { "b" };
		TestSelector aSelector = new TestSelector(new ObjectLambdaModel<String>(() -> aValue[0], aNewValue -> aValue[0] = aNewValue));
		aValue[0] = "a";
		aSelector.reset();
		aSelector.setEmpty();
		aSelector.setAll();
		// Both setEmpty and setAll pass true as the trigger flag.
		assertEquals(Arrays.asList("selected(b)", "selected(b)", "empty(true)", "all(true)"), aSelector.calls());
		assertTrue(aSelector.isInitialized());

		// A model holding null makes the selector choose the default instead of selecting a value.
		assertEquals(Arrays.asList("default"), new TestSelector(new ObjectLambdaModel<String>(() -> null, null)).calls());
	}

	@Test
	void valueItemsCompareByKindDataAndLabel() {
		// Each kind equals itself, the all and empty items differ, and data items are equal
		// exactly when their data is.
		assertEquals(ValueItem.buildAll(), ValueItem.buildAll());
		assertEquals(ValueItem.buildEmpty(), ValueItem.buildEmpty());
		assertNotEquals(ValueItem.buildAll(), ValueItem.buildEmpty());
		assertEquals(ValueItem.fromData("x"), ValueItem.fromData("x"));
		assertNotEquals(ValueItem.fromData("x"), ValueItem.fromData("y"));
		assertNotEquals(ValueItem.buildAll(), ValueItem.fromData("x"));
		// With the same second argument, the first argument decides the order: "a" sorts before
		// "b".
		assertTrue(new ValueItem<String>("a", "x").compareTo(new ValueItem<String>("b", "x")) < 0);
		assertTrue(ValueItem.fromData("x").compareTo(new ValueItem<String>("a", "y")) < 0);
		// The four items collapse to two in a set, so hashing agrees with equality.
		assertEquals(2, new HashSet<ValueItem<String>>(Arrays.asList(ValueItem.buildAll(), ValueItem.buildAll(), ValueItem.fromData("x"), ValueItem.fromData("x"))).size());
	}

	@Test
	void valueItemModelWrapsAndUnwraps() throws Exception {
		String[] aValue = { "x" };
		ValueItemModel<String> aModel = new ValueItemModel<String>(new ObjectLambdaModel<String>(() -> aValue[0], aNewValue -> aValue[0] = aNewValue));
		// Reading wraps the plain value in a data item.
		assertEquals(ValueItem.fromData("x"), aModel.getObject());
		aModel.setObject(ValueItem.fromData("y"));
		assertEquals("y", aValue[0]);
		// Writing a null item writes null through, and reading null back gives null rather than an
		// item.
		aModel.setObject(null);
		assertNull(aValue[0]);
		assertNull(aModel.getObject());
	}

	@Test
	void displayersGiveNamesIdsAndLabels() throws Exception {
		// Built from four functions: no-selection label, empty label (none here), choice name and
		// choice id.
		DefaultChoiceDisplayer<Integer> aDisplayer = new DefaultChoiceDisplayer<Integer>(() -> "all", null, aValue -> "n" + aValue, aValue -> "i" + aValue);
		assertEquals("all", aDisplayer.getNoSelectionLabel());
		assertNull(aDisplayer.getEmptyLabel());
		assertEquals("n3", aDisplayer.getChoiceName(3));
		assertEquals("i3", aDisplayer.getChoiceId(3));

		// An enum's id is its constant's name.
		assertEquals("FORM_TOP", new DefaultEnumChoiceDiplayer<InteractionPosition>().getChoiceId(InteractionPosition.FORM_TOP));
		assertEquals("abc", new DefaultStringChoiceDisplayer().getChoiceName("abc"));

		// Ids come from IntegerConverter, so 12 gives "12"; without labels given, it uses
		// ValueItem.ALL and ValueItem.EMPTY, the same defaults a bare ValueDisplayer gives.
		DataTypeConverterDisplayer<Integer> aConverterDisplayer = new DataTypeConverterDisplayer<Integer>(IntegerConverter.getInstance());
		assertEquals("12", aConverterDisplayer.getChoiceId(12));
		assertEquals(ValueItem.ALL, aConverterDisplayer.getNoSelectionLabel());
		assertEquals(ValueItem.EMPTY, aConverterDisplayer.getEmptyLabel());

		ValueDisplayer<String> aValueDisplayer = new ValueDisplayer<String>() {
			@Override public String getChoiceName(String aChoice) { return aChoice; }
			@Override public String getChoiceId(String aChoice) { return aChoice; }
		};
		assertEquals(ValueItem.ALL, aValueDisplayer.getNoSelectionLabel());
		assertEquals(ValueItem.EMPTY, aValueDisplayer.getEmptyLabel());
	}
}
