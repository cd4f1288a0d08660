/*
 * Row type that accepts only header cells and otherwise keeps TableRow's behaviour of copying them
 * into its list.
 */
package com.taldevia.applicationui.component.list.table;

import java.util.List;

public class TableHeaderRow<COMPONENT, DATA> extends TableRow<COMPONENT, DATA> {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     *
     * @param aCells
     */
    public TableHeaderRow(
            final List<TableHeaderCell<COMPONENT, DATA>> aCells) {
        super(aCells);
    }
}
