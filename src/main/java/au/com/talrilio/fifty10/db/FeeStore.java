/*
 * Static front for the fee table: a single FeeDbHelper, created from MainApplication.appContext
 * when the class loads, receives every call unchanged.
 */
package au.com.talrilio.fifty10.db;

import android.text.format.Time;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.Reward;

import java.util.ArrayList;

public class FeeStore
{
	private static final FeeDbHelper helper = new FeeDbHelper(MainApplication.appContext);

	public static double sumFees(Time from, Time to)
	{
		return helper.sumFees(from, to);
	}

	public static int saveFee(Reward fee)
	{
		return helper.saveFee(fee);
	}

	public static ArrayList listFees(int limit)
	{
		return helper.listFees(limit);
	}

	public static boolean clearFees()
	{
		return helper.clearFees();
	}

	public static double totalFees()
	{
		return helper.totalFees();
	}

	/**
	 * pointId is passed through as the id of the fee to look up.
	 */
	public static Reward getFee(int pointId)
	{
		return helper.getFee(pointId);
	}
}
