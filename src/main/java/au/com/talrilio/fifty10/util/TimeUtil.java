/*
 * Converts between android.text.format.Time values and text. parseDateTime chooses a form by
 * looking for a space, a dash or a colon, and hands the pieces to parseDate and parseTime. The
 * format methods normalize a Time and render it with Time or DateFormat patterns. describeRelative
 * measures how far a Time lies ahead of now and names that gap in hours, days, months or years.
 * Most public methods return null instead of throwing when parsing or formatting fails.
 */
package au.com.talrilio.fifty10.util;

import android.text.format.DateFormat;
import android.text.format.Time;

import java.util.Date;

public final class TimeUtil {

	public static long toMillis(Time t) {
		// A null Time counts as 0; with ignoreDst false, the Time's own isDst field is taken into
		// account.
		return t == null ? 0 : t.toMillis(false);
	}

	public static Time now() {
		Time result = new Time();
		result.setToNow();

		return result;
	}

	/**
	 * Parse the specified string into a time, supports a date in the format of
	 * &quot;yyyy-MM-dd&quot;, a time in the format of &quot;hh:mm:ss&quot;, or both separated by a space.
	 * @param time string representation of the time
	 * @return a time value of the specified string, or null if it has none of these forms
	 */
	public static Time parseDateTime(String time) {
		Time result = null;

		try {
			if (time.contains(" ")) {
				String[] parts = time.split(" ");

				Time date = parseDate(parts[0]);
				Time t = parseTime(parts[1]);

				result = new Time();
				// Puts the clock part of t onto the calendar part of date. A failed date part
				// leaves date null, so this line throws and the method returns null.
				result.set(t.second, t.minute, t.hour, date.monthDay, date.month, date.year);
			} else if (time.contains("-")) {
				result = parseDate(time);
			} else if (time.contains(":")) {
				result = parseTime(time);
			}
		} catch (Exception e) {
			// Keep whatever result was reached so far.
		}

		return result;
	}
	
	public static String formatWith(Time time, String pattern) {
	    String result = null;
	    
	    try {
	        // Normalizing first rolls out-of-range fields over, e.g. minute 75 becomes the next
	        // hour plus 15 minutes, before formatting.
	        time.normalize(false);
	        
	        result = time.format(pattern);
	    } catch (Exception e) {
	        result = null;
	    }
	    
	    return result;
	}

	public static String formatPart(Time time, boolean date, boolean hms) {
		if (date && hms) {
			return formatWith(time, "%Y-%m-%d %H:%M:%S");
		} else if (date) {
			return formatWith(time, "%Y-%m-%d");
		} else if (hms) {
			return formatWith(time, "%H:%M:%S");
		}
		
		return null;
	}
	
	private static Time parseDate(String time) {
		Time result;
		
		try {
			String[] parts = time.split("-");
			
			result = new Time();
			
			int year = Integer.parseInt(parts[0]);
			
			// Time months are zero-based, so text month 3 becomes 2.
			int month = Integer.parseInt(parts[1]) - 1;
			int day = Integer.parseInt(parts[2]);
			
			result.set(day, month, year);
		} catch (Exception e) {
			result = null;
		}
		
		return result;
	}
	
	public static String formatDateTime(Time time) {
	    return formatPart(time, true, true);
	}
	
	public static String formatWithPattern(Time time, String format) {
	    String result = null;
	    
	    try {
	        // DateFormat takes patterns such as "yyyy-MM-dd", unlike the strftime-style "%Y-%m-%d"
	        // that formatWith uses.
	        result = DateFormat.format(format, new Date(time.toMillis(false))).toString();
	    } catch (Exception e) {
	        result = null;
	    }
	    
	    return result;
	}
	
	private static Time parseTime(String time) {
		Time result;
		
		try {
			String[] parts = time.split(":");
			
			result = new Time();
			
			int h = Integer.parseInt(parts[0]);
			
			int m = Integer.parseInt(parts[1]);
			int s = Integer.parseInt(parts[2]);
			
			// The date fields are zero, so only the clock fields carry meaning; on failure a fresh
			// Time is returned instead of null.
			result.set(s, m, h, 0, 0, 0);
		} catch (Exception e) {
			result = new Time();
		}
		
		return result;
	}
	
	/**
	 * Generate relative description.
	 */
	public static String describeRelative(Time then) {
		now();
		
		String result = null;
		
		try {
			then.normalize(false);
			
			Time current = now();
			long value = TimeUtil.toMillis(then);
			
			long delta = value - TimeUtil.toMillis(current);
			
			int seconds = Math.round(delta / 1000);
			
			String type = "";
			
			// less than hour
			if (seconds < 3600) {
				result = "less than 1 hour";
			} else {
				// For a time two days ahead, seconds is 172800, which is below 2592000 and gives
				// 172800 / 86400 = 2 day.
				if (seconds < 86400) {
					// hours
					result = Math.round(seconds / 3600) + " hour";
				} else if (seconds < 2592000) {
					// days
					result = Math.round(seconds / 86400) + " day";
				} else if (seconds < 31536000) {
					// months
					result = Math.round(seconds / 2592000) + " month";
				} else {
					// years
					result = Math.round(seconds / 31536000) + " year";
				}
				
				// Reads the leading count, e.g. 2 from "2 day", and appends "s" when it is not 1,
				// giving "2 days"; type is empty, so only the plural ending is added.
				int n = Integer.parseInt(result.substring(0, result.indexOf(" ")));
				
				result += (n == 1 ? type : (type + "s"));
			}
		} catch (Exception e) {
			return null;
		}
		
		return result;
	}
}
