package com.taldevia.applicationui.component.list;

public class PaginatorUtil {

	public static long getTotal(IList aList) {
		 return aList.getRowCount();
	}

	public static long getStart(IList aList) {
		if (getTotal(aList) == 0) {
			return 0;
		}
		return (aList.getCurrentPage() * aList.getItemsPerPage()) + 1;
	}

	public static long getEnd(IList aList) {
		if (getTotal(aList) == 0) {
			return 0;
		}
		return Math.min(getTotal(aList), getStart(aList) + aList.getItemsPerPage() - 1);
	}

	public static long getNumberOfPage(IList aList) {
		long nbPage = getTotal(aList) / aList.getItemsPerPage();
		if (getTotal(aList) % aList.getItemsPerPage() > 0) {
			nbPage++;
		}
		return nbPage;
	}
}
