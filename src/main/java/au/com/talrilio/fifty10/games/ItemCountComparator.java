/*
 * Orders stamp cards by stamp count, most first: a card with 5 stamps against one with 2 gives 2 -
 * 5 = -3, so the 5-stamp card sorts first.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.model.StampCard;

import java.util.Comparator;

class ItemCountComparator implements Comparator {

	final CardListTask parent;

	ItemCountComparator(CardListTask parent) {
		this.parent = parent;
	}
	
	public int compareItems(final StampCard item1, final StampCard item2) {
	    return  item2.getAllStamps().size() - item1.getAllStamps().size();
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((StampCard)lhs, (StampCard)rhs);
	}

}
