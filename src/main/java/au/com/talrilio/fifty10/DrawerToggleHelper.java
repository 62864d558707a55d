package au.com.talrilio.fifty10;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;

/**
 * The drawer toggle of DrawerActivity, with the drawer icon and its open/close descriptions.
 */
class DrawerToggleHelper extends ActionBarDrawerToggle {

	DrawerToggleHelper(DrawerActivity outer, Activity activity, DrawerLayout layout, int drawerImageRes, int openDescRes, int closeDescRes) {
		super(activity, layout, drawerImageRes, openDescRes, closeDescRes);
	}
}
