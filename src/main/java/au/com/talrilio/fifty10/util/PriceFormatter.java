/*
 * Formats a price in cents text below 1, e.g. 0.5 gives ".50c", otherwise in dollars, e.g. 12.5
 * gives "$12.50".
 */
package au.com.talrilio.fifty10.util;

import java.text.DecimalFormat;

public final class PriceFormatter {

	public static String format2(double d) {
		String value;
		DecimalFormat df;
		
		if (d < 1) {
			df = new DecimalFormat(".00'c'");
        } else {
        	df = new DecimalFormat("'$'###.00");
        }
		
		value = df.format(d);

		return value;
	}
}
