/*
 * Spinner callback that stores the chosen month in the shared DateSpinnerHelper and rebuilds its
 * day list to fit.
 */
package au.com.talrilio.fifty10.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class MonthSelectionListener implements OnItemSelectedListener {
    
    final DateSpinnerHelper picker;
    
    MonthSelectionListener(DateSpinnerHelper picker) {
        this.picker = picker;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.picker.month = -1;
        } else {
            // Zero-based month: position 1 gives 1 - 1 = 0, January. Choosing the placeholder
            // leaves the day list as it was.
            picker.month = position - this.picker.placeholderCount;
            picker.updateDays(picker.year, picker.month);
        }
        
        this.picker.logSelectedDate();
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        
    }
    
}
