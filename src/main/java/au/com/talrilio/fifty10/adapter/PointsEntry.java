/*
 * Wraps one Offer as an element of PointsAdapter's list.
 */
package au.com.talrilio.fifty10.adapter;

import au.com.talrilio.fifty10.model.Offer;

public class PointsEntry {
    public Offer entry = null;

    public PointsEntry(Offer entry) {
        this.entry = entry;
    }
}
