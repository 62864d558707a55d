/*
 * Gives static access to visit records through a PointsDatabase helper built from
 * MainApplication.appContext when the class loads. Each method forwards to one helper method with
 * its arguments unchanged: counting over a time range goes through sumPoints, and saving goes
 * through insert.
 */
package au.com.talrilio.fifty10.db;

import android.text.format.Time;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.Offer;

import java.util.ArrayList;

public class VisitStore
{
	private static final PointsDatabase helper = new PointsDatabase(MainApplication.appContext);

	public static int countVisits(Time from, Time to)
	{
		// Both bounds reach sumPoints as given, null included.
		return helper.sumPoints(from, to);
	}

	public static int saveVisit(Offer point)
	{
		return helper.insert(point);
	}

	public static ArrayList listVisits(int limit)
	{
		return helper.listRecent(limit);
	}

	public static boolean clearVisits()
	{
		return helper.clearPoints();
	}

	public static int totalVisits()
	{
		return helper.totalPoints();
	}
}
