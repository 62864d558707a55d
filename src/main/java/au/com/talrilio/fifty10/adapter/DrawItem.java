package au.com.talrilio.fifty10.adapter;

/**
 * One drawn match as GamesDrawsAdapter shows it. timeslot is the "field - time" text, or empty.
 * Every field must be non-null, since the filter calls methods on them.
 */
public class DrawItem {
    String team1Name;
    String team2Name;
    String division;
    String round;
    String date;
    String timeslot;

    public DrawItem(String team1Name, String team2Name, String division, String round, String date, String timeslot) {
        this.team1Name = team1Name;
        this.team2Name = team2Name;
        this.division = division;
        this.round = round;
        this.date = date;
        this.timeslot = timeslot;
    }
}
