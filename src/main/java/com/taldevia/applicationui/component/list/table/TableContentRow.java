/*
 * Row type that accepts only content cells and otherwise keeps TableRow's behaviour of copying
 * them into its list.
 */
package com.taldevia.applicationui.component.list.table;

import java.util.List;

public class TableContentRow<COMPONENT, DATA> extends TableRow<COMPONENT, DATA> {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     *
     * @param aCells
     */
    public TableContentRow(
            final List<TableContentCell<COMPONENT, DATA>> aCells) {
        super(aCells);
    }
}
