/*
 * Sorts shops by their integer rank. The untyped compare casts both objects to Shop, so the sorted
 * list must hold only shops.
 */
package au.com.talrilio.fifty10.adapter;

import au.com.talrilio.fifty10.model.Shop;

import java.util.Comparator;

/**
 * Orders shops by ascending rank value.
 */
class ShopRankComparator implements Comparator {

    final ShopsAdapter adapter;

    ShopRankComparator(ShopsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public int compareByRank(Shop shop1, Shop shop2) {
        // Rank 2 against rank 5 gives -3, so the rank-2 shop sorts first.
        return shop1.rank - shop2.rank;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByRank((Shop) o1, (Shop) o2);
    }
}
