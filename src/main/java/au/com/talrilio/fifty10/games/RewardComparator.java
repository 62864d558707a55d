package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.model.Deal;

import java.util.Comparator;

/**
 * Sort order: active first, then affordable, then more points left, then more fee left, then
 * higher cost. Deals equal on all of these compare as 0.
 */
class RewardComparator implements Comparator
{
	final RewardListFragment fragment;
	
	RewardComparator(RewardListFragment fragment) {
		this.fragment = fragment;
	}
	
	public int compareDeals(Deal d1, Deal d2)
	{
		if (d1.isActive() != d2.isActive()) {
			if (d1.isActive())
				return -1;
			return 1;
		}
		
		if (d1.isAffordable() != d2.isAffordable()) {
			if (d1.isAffordable())
				return -1;
			return 1;
		}
		
		if (d1.getPointsLeft() != d2.getPointsLeft()) {
			// Gives a descending order. For example, 30 points left sorts before 10 points left,
			// since 10 - 30 is negative.
			return d2.getPointsLeft() - d1.getPointsLeft();
		}
		
		if (d1.getFeeLeft() != d2.getFeeLeft()) {
			// The fee difference is scaled by 1000 before the int cast. A gap of 0.25 then gives
			// 250 instead of truncating to 0.
			return (int)((d2.getFeeLeft() - d1.getFeeLeft()) * 1000.0);
		}
		
		if (d1.cost != d2.cost) {
			return d2.cost - d1.cost;
		}
		
		return 0;
	}
	
	@Override
	public int compare(Object object1, Object object2)
	{
		Deal i1 = (Deal)object1;
		Deal i2 = (Deal)object2;
		return this.compareDeals(i1, i2);
	}
}
