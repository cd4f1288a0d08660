package com.taldevia.applicationui.component.list.table;

import com.taldevia.applicationui.component.list.table.column.UITableColumn;

import java.io.Serializable;

/**
 * Base of header and content cells. The column is fixed at construction, and each subclass decides
 * which column builder buildComponent calls.
 */
public abstract class TableCell<COMPONENT, DATA> implements Serializable {

    private static final long serialVersionUID = 1L;

    // Column
    private final UITableColumn<COMPONENT, DATA> column;

    /**
     * Constructor
     *
     * @param aColumn
     */
    public TableCell(final UITableColumn<COMPONENT, DATA> aColumn) {
        column = aColumn;
    }

    /**
     * Return the column
     */
    public UITableColumn<COMPONENT, DATA> getColumn() {
        return column;
    }

    /**
     * Build the component for this cell
     *
     * @param aComponentId
     *            identifier for component
     * @return the component
     * @exception Exception
     */
    public abstract COMPONENT buildComponent(String aComponentId) throws Exception;
}
