/*
 * Spinner callback that stores the chosen day of month in the shared DateSpinnerHelper and logs
 * the resulting date.
 */
package au.com.talrilio.fifty10.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class DaySelectionListener implements OnItemSelectedListener {
    
    final DateSpinnerHelper picker;
    
    DaySelectionListener(DateSpinnerHelper picker) {
        this.picker = picker;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.picker.day = -1;
        } else {
            // With one placeholder, position 1 gives 1 + 1 - 1 = 1, so positions map straight to
            // day numbers.
            this.picker.day = position + 1 - this.picker.placeholderCount;
        }
        
        this.picker.logSelectedDate();
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        
    }
    
}
