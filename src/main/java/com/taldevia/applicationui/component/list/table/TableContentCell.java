/*
 * Cell in a content row that pairs a column with one data item; building its component hands the
 * id and that item to the column's buildContent, whose exceptions propagate unchanged to the
 * caller.
 */
package com.taldevia.applicationui.component.list.table;

import com.taldevia.applicationui.component.list.table.column.UITableColumn;

public class TableContentCell<COMPONENT, DATA> extends TableCell<COMPONENT, DATA> {

    private static final long serialVersionUID = 1L;

    // Data
    private final DATA data;

    /**
     * Constructor
     *
     * @param aColumn
     * @param aData
     */
    public TableContentCell(final UITableColumn<COMPONENT, DATA> aColumn,
            final DATA aData) {
        super(aColumn);
        data = aData;
    }

    /**
     * Return the data
     */
    public DATA getData() {
        return data;
    }

    @Override
    public COMPONENT buildComponent(final String aComponentId) throws Exception {
        return getColumn().buildContent(aComponentId, data);
    }

}
