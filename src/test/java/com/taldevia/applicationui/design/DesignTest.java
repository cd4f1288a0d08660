/*
 * checks how Design splits an ordered field list by a spec such as 3C or 3R, each giving three
 * lists, and that columnize turns the row layout into the column one.
 */
package com.taldevia.applicationui.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DesignTest {

	private static final List<String> FIELDS = Arrays.asList("field1", "field2", "field3", "field4", "field5", "field6", "field7");

	@Test
	void designsColumnsRowsAndColumnizes() throws Exception {
		// 3C deals fields round-robin: field n goes to list (n-1) mod 3, so the first holds fields
		// 1, 4 and 7.
		assertEquals(Arrays.asList(Arrays.asList("field1", "field4", "field7"), Arrays.asList("field2", "field5"), Arrays.asList("field3", "field6")),
				Design.designFields("3C", FIELDS));
		List<List<String>> aRowDesign = Design.designFields("3R", FIELDS);
		// 3R fills rows in order with ceil(7/3) = 3 per row, leaving field7 alone in the last.
		assertEquals(Arrays.asList(Arrays.asList("field1", "field2", "field3"), Arrays.asList("field4", "field5", "field6"), Arrays.asList("field7")),
				aRowDesign);
		assertEquals(Design.designFields("3C", FIELDS), Design.columnize(aRowDesign));
	}

	@Test
	void rowsBeyondTheFieldsStayEmpty() throws Exception {
		// two fields over 3 rows gives ceil(2/3) = 1 per row, so the third row is an empty list
		// rather than left out.
		assertEquals(Arrays.asList(Arrays.asList("field1"), Arrays.asList("field2"), Arrays.asList()),
				Design.designFields("3R", FIELDS.subList(0, 2)));
	}

	@Test
	void unparseableDesignIsAnError() {
		assertEquals("Unparseable design(3X)", assertThrows(Exception.class, () -> Design.designFields("3X", FIELDS)).getMessage());
	}
}
