package au.com.talrilio.fifty10.adapter;

/**
 * One played game as GameResultsAdapter shows it. timeslot is the "d/M/yyyy hh:mma" text.
 */
public class GameResult {
    int score1;
    int score2;
    String team1;
    String team2;
    String division;
    String round;
    String timeslot;
    String referee;

    public GameResult(int score1, int score2, String team1, String team2, String division, String round, String timeslot, String referee) {
        this.score1 = score1;
        this.score2 = score2;
        this.team1 = team1;
        this.team2 = team2;
        this.division = division;
        this.round = round;
        this.timeslot = timeslot;
        this.referee = referee;
    }
}
