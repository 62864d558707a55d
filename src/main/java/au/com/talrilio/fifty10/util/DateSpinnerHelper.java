/*
 * Drives three spinners as a date picker and stores their choices in the package-visible year,
 * month and day fields, with -1 meaning unchosen. The first entry of each spinner is a "-"
 * placeholder, so list positions are offset by placeholderCount. The selection listeners write
 * these fields, and the month and year listeners rebuild the day list so its length fits the
 * chosen month. getDate turns the three fields into a Time once all are set.
 */
package au.com.talrilio.fifty10.util;

import android.app.Activity;
import android.text.format.Time;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateSpinnerHelper {
    
    /**
     * Read once at construction to fix currentYear; the year list is built relative to it.
     */
    Calendar calendar = Calendar.getInstance();
    
    /**
     * placeholderCount must stay 1 while showPlaceholder is true, because slot 0 of each list is
     * reserved for the placeholder.
     */
    boolean showPlaceholder = true;
    int placeholderCount = 1;
    
    /**
     * month is zero-based (0 is January), as Calendar and Time expect; day is 1-based; -1 marks
     * each as unset.
     */
    int year = -1;
    int month = -1;
    int day = -1;
    
    private int currentYear = calendar.get(Calendar.YEAR);
    
    Activity activity;
    
    Spinner yearSpinner;
    Spinner monthSpinner;
    Spinner daySpinner;
    
    public DateSpinnerHelper(Activity activity, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner) {
        this.activity = activity;
        
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.daySpinner = daySpinner;
        
        populateYears();
        populateMonths();
        
        updateDays(year, month);
        
        yearSpinner.setSelection(0);
        monthSpinner.setSelection(month);
        daySpinner.setSelection(day);
        
        yearSpinner.setOnItemSelectedListener(new YearSelectionListener(this));
        monthSpinner.setOnItemSelectedListener(new MonthSelectionListener(this));
        daySpinner.setOnItemSelectedListener(new DaySelectionListener(this));
    }
    
    /**
     * Index 0 maps to currentYear and index 3 to three years earlier, so the list runs newest
     * first.
     */
    final int yearFromIndex(int index) {
        return currentYear - index;
    }
    
    final void updateDays(int year, int month) {
        GregorianCalendar cal = new GregorianCalendar(year, month, 1);
        
        // Number of days in that month, e.g. 29 for February of a leap year, so the list is sized
        // to the month.
        int count = cal.getActualMaximum(Calendar.DATE);
        String[] days = new String[placeholderCount + count];
        
        if (showPlaceholder) {
            days[0] = "-";
        }
        
        for (int i = 0; i < count; ++i) {
            days[placeholderCount + i] = "" + (i + 1);
        }
        
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, days);
        
        this.daySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        
        // Need to choose whatever was selected.
        try {
            // Restores the chosen day at its offset position: with one placeholder, day 15 sits at
            // position 15 - 1 + 1 = 15.
            this.daySpinner.setSelection(this.day - 1 + placeholderCount);
        } catch (Exception e) {
            // Ignore an invalid selection.
        }
    }
    
    private void populateYears() {
        // 120 years are offered, from currentYear back to currentYear - 119.
        int count = 120;
        
        String[] years = new String[placeholderCount + count];
        
        if (showPlaceholder) {
            years[0] = "-";
        }
        
        for (int i = 0; i < count; ++i) {
            years[placeholderCount + i] = "" + yearFromIndex(i);
        }
        
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, years);
        
        this.yearSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    private void populateMonths() {
        String[] months = new String[placeholderCount + 12];
        
        if (showPlaceholder) {
            months[0] = "-";
        }
        
        for (int i = 0; i < 12; ++i) {
            months[placeholderCount + i] = "" + (i + 1);
        }
        
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, months);
        
        this.monthSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        
        // Need to choose whatever was selected.
        try {
            this.daySpinner.setSelection(this.month - 1 + placeholderCount);
        } catch (Exception e) {
            // Ignore an invalid selection.
        }
    }
    
    /**
     * Logs only once all three parts are chosen, since getDate returns null otherwise.
     */
    final void logSelectedDate() {
        Time time = getDate();
        
        if (time != null) {
            Logger.logWithTag(time.format("%Y-%m-%d"), "spinner_date_picker");
        }
    }
    
    /**
     * @return the selected date
     */
    public Time getDate() {
        Time result;
        
        if (this.day >= 0 && this.month >= 0 && this.year >= 0) {
            result = new Time();
            // Time.set(monthDay, month, year) takes a zero-based month, matching how the month
            // field is stored.
            result.set(this.day, this.month, this.year);
        } else {
            result = null;
        }
        
        return result;
    }
}
