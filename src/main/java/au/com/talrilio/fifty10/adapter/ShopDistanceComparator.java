package au.com.talrilio.fifty10.adapter;

import au.com.talrilio.fifty10.model.Shop;

import java.util.Comparator;

/**
 * Orders shops by ascending rank value, whatever the class name says.
 */
class ShopDistanceComparator implements Comparator {

    final ShopsAdapter adapter;

    ShopDistanceComparator(ShopsAdapter hsa) {
        super();
        adapter = hsa;
    }

    public int compareByRank(Shop m1, Shop m2) {
        return m1.rank - m2.rank;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByRank((Shop) o1, (Shop) o2);
    }
}
