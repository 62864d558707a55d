/*
 * Turns a games reply into the results screen's data. On success it rebuilds the game rows and the
 * division and round filter lists, each led by the all label. It then resets the filters and
 * refreshes the views on the UI thread. On failure the screen shows its load error.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.adapter.GameResult;
import au.com.talrilio.fifty10.sync.Game;
import au.com.talrilio.fifty10.sync.GamesResult;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;

class ResultsListLoader extends GamesResult {
	final GameResultsFragment screen;

	ResultsListLoader(GameResultsFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess() {
		super.onSuccess();

		// Cleared first so a reload replaces the earlier rows and names.
		screen.games.clear();
		screen.divisionNames.clear();
		screen.roundNames.clear();

		screen.divisionNames.add(screen.allLabel);
		screen.roundNames.add(screen.allLabel);


		for (Game g : (ArrayList<Game>) games) {
			// The date fields of time are overwritten before formatting; only its clock part
			// reaches the "hh:mma" text, while the date comes from g.date.
			g.time.year = 2000;
			g.time.month = 1;
			g.time.monthDay = 1;

			String timeString = TimeUtil.formatWithPattern(g.time, "hh:mma");
			String dateString = TimeUtil.formatWithPattern(g.date, "d/M/yyyy");

			screen.games.add(new GameResult(g.score1, g.score2, g.team1, g.team2, g.division, g.round, dateString + " " + timeString, g.referee));

			// Empty names and repeats are skipped, so each name appears once in its filter.
			if (g.division.length() > 0 && !screen.divisionNames.contains(g.division))
				screen.divisionNames.add(g.division);

			if (g.round.length() > 0 && !screen.roundNames.contains(g.round))
				screen.roundNames.add(g.round);
		}

		// Sorting the sublist from index 1 keeps the all label first; round names stay in arrival
		// order.
		Collections.sort(screen.divisionNames.subList(1, screen.divisionNames.size()));

		screen.resetFilters();

		screen.activity.runOnUiThread(new ResultsListRefresher(this));
	}

	@Override
	public void onFailure() {
		super.onFailure();

		screen.showLoadError();
	}
}
