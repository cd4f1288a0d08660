// Stand-in for the maker's com.taldevia.util library (not to be had): only the members applicationui calls.
package com.taldevia.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatDate(Date aDate, String aPattern) {
		return new SimpleDateFormat(aPattern).format(aDate);
	}
}
