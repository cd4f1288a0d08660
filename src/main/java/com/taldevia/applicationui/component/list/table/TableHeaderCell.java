/*
 * Header-row cell holding only its column; its component comes from the column's buildHeader, and
 * unlike content cells its buildComponent declares no checked exception.
 */
package com.taldevia.applicationui.component.list.table;

import com.taldevia.applicationui.component.list.table.column.UITableColumn;

public class TableHeaderCell<COMPONENT, DATA> extends
		TableCell<COMPONENT, DATA> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param aColumn
	 */
	public TableHeaderCell(final UITableColumn<COMPONENT, DATA> aColumn) {
		super(aColumn);
	}

	@Override
	public COMPONENT buildComponent(final String aComponentId) {
		return getColumn().buildHeader(aComponentId);
	}
}
