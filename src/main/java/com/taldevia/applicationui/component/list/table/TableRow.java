/*
 * Ordered group of cells forming one table row; the protected constructor copies the given cells
 * into its own list, and getCells returns that internal list rather than a copy.
 */
package com.taldevia.applicationui.component.list.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableRow<COMPONENT, DATA> implements Serializable {

	private static final long serialVersionUID = 1L;

	// Liste des cells
	private final List<TableCell<COMPONENT, DATA>> cells = new ArrayList<TableCell<COMPONENT, DATA>>();

	/**
	 * Constructor
	 * 
	 * @param aCells
	 */
	protected TableRow(final List<? extends TableCell<COMPONENT, DATA>> aCells) {
		cells.addAll(aCells);
	}

	/**
	 * Return the list of cell
	 */
	public List<TableCell<COMPONENT, DATA>> getCells() {
		return cells;
	}
}
