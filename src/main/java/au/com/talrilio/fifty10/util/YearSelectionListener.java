/*
 * Spinner callback that stores the chosen year in the shared DateSpinnerHelper and rebuilds its
 * day list, since the length of February depends on the year.
 */
package au.com.talrilio.fifty10.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class YearSelectionListener implements OnItemSelectedListener {
    
    final DateSpinnerHelper picker;
    
    YearSelectionListener(DateSpinnerHelper picker) {
        this.picker = picker;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.picker.year = -1;
        } else {
            // Position 1 becomes index 0 and thus currentYear; position 5 becomes index 4, four
            // years earlier.
            this.picker.year = this.picker.yearFromIndex(position - this.picker.placeholderCount);
            this.picker.updateDays(this.picker.year, this.picker.month);
        }
        
        this.picker.logSelectedDate();
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        
    }
    
}
