/*
 * Exposes pagination figures for an IList by handing that list to PaginatorUtil on every call; it
 * holds only the list reference, so any paging state lives in the list.
 */
package com.taldevia.applicationui.component.list;

import java.io.Serializable;

public class Paginator implements Serializable {

	private static final long serialVersionUID = 1L;

	// Liste contenant les données
	private final IList list;

	public Paginator(IList aList) {
		list = aList;
	}

	public long getTotal() {
		return PaginatorUtil.getTotal(list);
	}

	public long getStart() {
		return PaginatorUtil.getStart(list);
	}

	public long getEnd() {
		return PaginatorUtil.getEnd(list);
	}

	public long getNumberOfPage() {
		return PaginatorUtil.getNumberOfPage(list);
	}

}
