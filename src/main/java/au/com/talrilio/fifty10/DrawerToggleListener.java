/*
 * Click handler for the drawer toggle: while the DrawerActivity's upIndicatorShown is false it
 * opens or closes the left drawer, and otherwise it acts as the back key.
 */
package au.com.talrilio.fifty10;

import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener
{
    final DrawerActivity activity;

    DrawerToggleListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.upIndicatorShown) {
            if (this.activity.drawerLayout.isDrawerOpen(Gravity.LEFT))
                this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
            else
                this.activity.drawerLayout.openDrawer(Gravity.LEFT);
        } else {
            this.activity.onBackPressed();
        }
    }
}
