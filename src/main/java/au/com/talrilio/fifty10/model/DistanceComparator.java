/*
 * Orders Shop objects by ascending distance for raw-typed sorting; the casts throw
 * ClassCastException if an element is not a Shop.
 */
package au.com.talrilio.fifty10.model;

import java.util.Comparator;

final class DistanceComparator implements Comparator {
	public int compareDistance(Shop shop1, Shop shop2) {
		return Double.compare(shop1.distance, shop2.distance);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareDistance((Shop)o1, (Shop)o2);
	}
}
