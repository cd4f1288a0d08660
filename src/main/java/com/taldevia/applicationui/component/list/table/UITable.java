/*
 * Pages data from a UIDataProvider into a grid of cells built per column. The table is itself the
 * IList its Paginator holds, so page and page-size changes made through the setters are what the
 * paginator works from. getRows creates fresh rows on every call: one header row with a cell per
 * column, then one content row per item returned for the current page, each with a cell per
 * column. Cells only pair a column with an item; components are built later, when a cell's
 * buildComponent is called.
 */
package com.taldevia.applicationui.component.list.table;

import com.taldevia.applicationui.component.list.IList;
import com.taldevia.applicationui.component.list.Paginator;
import com.taldevia.applicationui.component.list.UIDataProvider;
import com.taldevia.applicationui.component.list.table.column.UITableColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UITable<COMPONENT, DATA> implements Serializable, IList {

	private static final long serialVersionUID = 1L;

	// Dataprovider
	private final UIDataProvider<DATA> dataProvider;
	// Pagination
	private final Paginator paginator;

    // Nombre d'éléments par page
	private long itemsPerPage = 0L;

	private long currentPage = 0L;
	
	// Liste des colonnes de la table
	private final List<UITableColumn<COMPONENT, DATA>> columns = new ArrayList<UITableColumn<COMPONENT, DATA>>();

	public UITable(final UIDataProvider<DATA> aDataProvider) {
        dataProvider = aDataProvider;
        // Defaults the page size to the provider's full size, so a single page covers every row;
        // columns stay empty until addColumn is called.
        itemsPerPage = dataProvider.getFullSize();
		// Creation de la pagination
        paginator = new Paginator(this);
	}

    public UITable(final UIDataProvider<DATA> aDataProvider,
            final List<? extends UITableColumn<COMPONENT, DATA>> aColumns,
			final int anItemsPerPage) {
        dataProvider = aDataProvider;
		itemsPerPage = anItemsPerPage;
        // Creation de la pagination
        paginator = new Paginator(this);
        // Copies the given columns so later changes to the caller's list do not alter this table.
        for (final UITableColumn<COMPONENT, DATA> aColumn : aColumns) {
            columns.add(aColumn);
        }
	}
    
	public UIDataProvider<DATA> getDataProvider() {
		return dataProvider;
	}

	public Paginator getPaginator() {
		return paginator;
	}
	
	@Override
	public long getRowCount() {
		return dataProvider.getFullSize();
	}

	@Override
	public long getCurrentPage() {
		return currentPage;
	}

	@Override
	public void setCurrentPage(final long currentPage) {
		this.currentPage = currentPage;
	}
	
	@Override
	public long getItemsPerPage() {
		return itemsPerPage;
	}

	@Override
	public void setItemsPerPage(final long itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}
	
	/**
	 * Return the list of columns
	 */
	public List<? extends UITableColumn<COMPONENT, DATA>> getColumns() {
		return columns;
	}

	/**
	 * Ajout d'une colonne dans la table
	 * 
	 * @param aColumn
	 */
	protected void addColumn(
			final UITableColumn<COMPONENT, DATA> aColumn) {
		columns.add(aColumn);
	}

	/**
	 * Return two dimensions for header and content
	 */
	public List<TableRow<COMPONENT, DATA>> getRows() {
		final List<TableRow<COMPONENT, DATA>> aRows = new ArrayList<TableRow<COMPONENT, DATA>>();
		final List<TableHeaderCell<COMPONENT, DATA>> aHeaderRow = new ArrayList<TableHeaderCell<COMPONENT, DATA>>();
		for (final UITableColumn<COMPONENT, DATA> aColumn : columns) {
			aHeaderRow.add(new TableHeaderCell<COMPONENT, DATA>(aColumn));
		}
        aRows.add(new TableHeaderRow<COMPONENT, DATA>(aHeaderRow));
		// Passes currentPage and itemsPerPage straight to getData; for example 3 columns and 2
		// returned items give 3 rows of 3 cells, and an empty result leaves only the header row.
		for (final DATA aData : dataProvider.getData(currentPage, itemsPerPage)) {
			final List<TableContentCell<COMPONENT, DATA>> aContentRow = new ArrayList<TableContentCell<COMPONENT, DATA>>();
			for (final UITableColumn<COMPONENT, DATA> aColumn : columns) {
                aContentRow.add(new TableContentCell<COMPONENT, DATA>(aColumn, aData));
            }
            aRows.add(new TableContentRow<COMPONENT, DATA>(aContentRow));
		}
		return aRows;
	}
}
