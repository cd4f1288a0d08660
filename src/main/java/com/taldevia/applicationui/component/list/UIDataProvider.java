/*
 * Supplies a total size and one page of items for a list.
 */
package com.taldevia.applicationui.component.list;

import java.util.Collection;

public interface UIDataProvider<DATA> {

    public long getFullSize();

    Collection<DATA> getData(long onPage, long itemsPerPage);

}
