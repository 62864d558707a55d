package au.com.talrilio.fifty10.model;

import java.util.Comparator;

/**
 * Orders shops by name, ignoring case.
 */
final class NameComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return String.CASE_INSENSITIVE_ORDER.compare(((Shop) o1).name, ((Shop) o2).name);
	}
}
