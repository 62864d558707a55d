/*
 * Linear scan telling whether an int array holds x, stopping at the first match.
 */
package au.com.talrilio.fifty10.util;

public class ArrayUtil {

	public static boolean contains(int[] array, int x) {
		boolean found = false;
		for (int e : array) {
			if (e == x) {
				found = true;

				break;
			}
		}

		return found;
	}
}
