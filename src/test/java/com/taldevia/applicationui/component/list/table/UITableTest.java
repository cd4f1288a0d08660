/*
 * Tests that a UITable over a paged data provider builds a header row followed by one row per item
 * of the current page, and that its paginator agrees with PaginatorUtil. Pages are counted from
 * zero, while start and end are one-based item numbers: with 25 items at 10 per page, page 1 holds
 * item11 to item20 and page 2 holds item21 to item25, of 3 pages.
 */
package com.taldevia.applicationui.component.list.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.taldevia.applicationui.component.list.Paginator;
import com.taldevia.applicationui.component.list.PaginatorUtil;
import com.taldevia.applicationui.component.list.UIDataProvider;
import com.taldevia.applicationui.component.list.table.column.UITableColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class UITableTest {

	/**
	 * answers getData(onPage, itemsPerPage) with its items from onPage * itemsPerPage on, at most itemsPerPage of them
	 */
	static UIDataProvider<String> items(int aCount) {
		// Items are named item1 to itemN, so a cell's text shows its position.
		List<String> theItems = new ArrayList<String>();
		for (int i = 1; i <= aCount; i++) {
			theItems.add("item" + i);
		}
		return new UIDataProvider<String>() {
			@Override public long getFullSize() { return theItems.size(); }
			@Override public Collection<String> getData(long anOnPage, long anItemsPerPage) {
				// Both bounds are clamped to the size: 25 items, page 2, 10 per page gives from 20
				// to 25, that is item21 to item25, and a page past the end gives an empty list.
				int aFrom = (int) Math.min(anOnPage * anItemsPerPage, theItems.size());
				return theItems.subList(aFrom, (int) Math.min(aFrom + anItemsPerPage, theItems.size()));
			}
		};
	}

	/**
	 * Header and content tag their output, so each cell shows whether it came from the header and
	 * which item it holds.
	 */
	static final UITableColumn<String, String> COLUMN = new UITableColumn<String, String>() {
		private static final long serialVersionUID = 1L;

		@Override public String buildHeader(String aComponentId) { return "header:" + aComponentId; }
		@Override public String buildContent(String aComponentId, String aData) { return aComponentId + ":" + aData; }
	};

	/**
	 * Flattens all rows in order, each cell built with the id "c".
	 */
	private static List<String> cells(UITable<String, String> aTable) throws Exception {
		List<String> theCells = new ArrayList<String>();
		for (TableRow<String, String> aRow : aTable.getRows()) {
			for (TableCell<String, String> aCell : aRow.getCells()) {
				theCells.add(aCell.buildComponent("c"));
			}
		}
		return theCells;
	}

	@Test
	void rowsShowTheCurrentPage() throws Exception {
		UITable<String, String> aTable = new UITable<String, String>(items(25), Arrays.asList(COLUMN), 10);
		aTable.setCurrentPage(1);
		List<String> theCells = cells(aTable);
		// One header cell plus ten item cells; the header row always comes first.
		assertEquals(11, theCells.size());
		assertEquals("header:c", theCells.get(0));
		assertEquals("c:item11", theCells.get(1));
		assertEquals("c:item20", theCells.get(10));
		assertEquals(TableHeaderRow.class, aTable.getRows().get(0).getClass());

		aTable.setCurrentPage(2);
		// The last page holds only the remaining five items.
		assertEquals(Arrays.asList("header:c", "c:item21", "c:item22", "c:item23", "c:item24", "c:item25"), cells(aTable));
	}

	@Test
	void paginatorCountsPages() {
		UITable<String, String> aTable = new UITable<String, String>(items(25), Arrays.asList(COLUMN), 10);
		aTable.setCurrentPage(2);
		Paginator aPaginator = aTable.getPaginator();
		assertEquals(Arrays.asList(25L, 21L, 25L, 3L), Arrays.asList(aPaginator.getTotal(), aPaginator.getStart(), aPaginator.getEnd(), aPaginator.getNumberOfPage()));
		assertEquals(Arrays.asList(21L, 25L, 3L),
				Arrays.asList(PaginatorUtil.getStart(10, 25, 2), PaginatorUtil.getEnd(10, 25, 2), PaginatorUtil.getNumberOfPage(10, 25)));
		// 30 items fill exactly 3 pages, the same count as 25 items.
		assertEquals(3L, PaginatorUtil.getNumberOfPage(10, 30));

		// A table over no items gives zero for start, end and page count.
		Paginator anEmpty = new UITable<String, String>(items(0), Arrays.asList(COLUMN), 10).getPaginator();
		assertEquals(Arrays.asList(0L, 0L, 0L), Arrays.asList(anEmpty.getStart(), anEmpty.getEnd(), anEmpty.getNumberOfPage()));
		assertEquals(Arrays.asList(0L, 0L), Arrays.asList(PaginatorUtil.getStart(10, 0, 0), PaginatorUtil.getEnd(10, 0, 0)));
	}
}
