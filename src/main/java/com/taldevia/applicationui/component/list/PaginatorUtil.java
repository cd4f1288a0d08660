/*
 * Computes one-based item ranges and page counts for zero-based pages, either from explicit
 * numbers or from an IList's row count, page size and current page.
 */
package com.taldevia.applicationui.component.list;

import com.taldevia.lang.flutter.taldevia.annotation.DartImport;

@DartImport(names="java.lang.Math")
public class PaginatorUtil {

    /**
     * With 10 items per page, page 2 starts at item 21; a total of zero gives 0.
     */
    public static long getStart(long itemsPerPage, long totalData,long currentPage) {
        if (totalData == 0) {
            return 0;
        } else {
            return currentPage * itemsPerPage + 1;
        }
    }
    /**
     * With 25 items, 10 per page, page 2: start 21, end min(25, 30) = 25.
     */
    public static long getEnd(long itemsPerPage, long totalData,long currentPage) {
        if (totalData == 0) {
            return 0;
        } else {
            return Math.min(totalData, PaginatorUtil.getStart(itemsPerPage, totalData, currentPage) + itemsPerPage - 1);
        }
    }
    /**
     * Rounds the page count up: 25 items at 10 per page gives 2 full pages plus 1 for the
     * remainder, so 3; itemsPerPage of zero throws ArithmeticException.
     */
    public static long getNumberOfPage(long itemsPerPage, long totalData){
        long totalPages = totalData / itemsPerPage;
        if (totalData % itemsPerPage > 0) {
            totalPages++;
        }
        return totalPages;
    }

    /**
     * The IList variants mirror the numeric ones, calling getRowCount again on each use.
     */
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
