/*
 * Shows game results that can be narrowed by division, round and team. The full list stays in
 * games while filteredGames holds what is shown: filter rebuilds it and notifies the view, and
 * getCount and getView read only filteredGames, so list positions index the filtered list. Win and
 * loss colours are resolved once in the constructor.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;

import java.util.ArrayList;
import java.util.Iterator;

public class GameResultsAdapter extends ArrayAdapter {

    static int layoutId = R.layout.adapter_games_results_list;
    Activity activity;
    /**
     * games is replaced by the constructor's list; filteredGames starts as a full copy so every
     * game shows before any filter call.
     */
    private ArrayList games = new ArrayList();
    private ArrayList filteredGames = new ArrayList();
    int winColor = 0;
    int lossColor = 0;

    public GameResultsAdapter(Activity activity, ArrayList games) {
        super(activity, layoutId, games);
        this.activity = activity;
        this.games = games;
        filteredGames.addAll(this.games);
        this.winColor = activity.getResources().getColor(R.color.games_score_win);
        this.lossColor = activity.getResources().getColor(R.color.games_score_loss);
    }

    /**
     * All three arguments must be non-null, as each is read with length(); an empty string means
     * no condition on that field.
     */
    public void filter(String division, String round, String team) {
        filteredGames.clear();
        if (division.length() == 0 && round.length() == 0 && team.length() == 0) {
            filteredGames.addAll(games);
        } else {
            for (Iterator i = games.iterator(); i.hasNext(); ) {
                GameResult game = (GameResult) i.next();
                // Division and round must match exactly, case included; example: round "2" keeps
                // only games whose round is "2".
                if (division.length() != 0 && !game.division.equals(division)) {
                    continue;
                }
                if (round.length() != 0 && !game.round.equals(round)) {
                    continue;
                }
                // The team text matches case-insensitively as a substring of either team name;
                // example: "hawk" keeps a game with team1 "Hawks" whatever team2 is.
                if (team.length() != 0 && !game.team1.toLowerCase().contains(team.toLowerCase())
                        && team.length() != 0 && !game.team2.toLowerCase().contains(team.toLowerCase())) {
                    continue;
                }
                filteredGames.add(game);
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredGames.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GameResultViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
            holder = new GameResultViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GameResultViewHolder) convertView.getTag();
        }

        GameResult game = (GameResult) filteredGames.get(position);
        holder.score1View.setText("" + game.score1);
        holder.score2View.setText("" + game.score2);
        holder.team1View.setText(game.team1);
        holder.team2View.setText(game.team2);
        holder.divisionView.setText(game.division);
        holder.roundView.setText(game.round);
        holder.timeslotView.setText(game.timeslot);
        holder.refereeView.setText(game.referee);

        // A draw takes the team names' plain colour.
        if (game.score1 > game.score2) {
            holder.score1View.setTextColor(winColor);
            holder.score2View.setTextColor(lossColor);
        } else if (game.score1 < game.score2) {
            holder.score1View.setTextColor(lossColor);
            holder.score2View.setTextColor(winColor);
        } else {
            // Copying the team views' colours resets a recycled row that may still hold a previous
            // game's win or loss colour.
            holder.score1View.setTextColor(holder.team1View.getTextColors());
            holder.score2View.setTextColor(holder.team2View.getTextColors());
        }

        return convertView;
    }


}
