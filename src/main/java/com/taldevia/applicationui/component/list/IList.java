package com.taldevia.applicationui.component.list;

/**
 * Basic component definition for list component
 */
public interface IList {

    long getRowCount();

    long getItemsPerPage();

    /**
     * Pages count from zero: PaginatorUtil takes the first row as currentPage * itemsPerPage + 1.
     */
    long getCurrentPage();

    void setCurrentPage(long aCurrentPage);

    void setItemsPerPage(long anItemsPerPage);
}
