/*
 * Hosts a navigation drawer whose list is built from the global options menu, with the counts of
 * undelivered gifts, cards and visits put into the item titles. onCreate finds the drawer views,
 * builds the toggle, registers a receiver for three update broadcasts, installs a custom
 * action-bar header and loads the counts. refreshData then invalidates the options menu, so
 * onCreateOptionsMenu rebuilds the drawer adapter and empties the real menu. Fragments report
 * focus changes through onFragmentChanged, which switches the header icon between home and up and
 * closes the drawer.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import au.com.talrilio.fifty10.adapter.MenuItemAdapter;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.db.VisitStore;
import au.com.talrilio.fifty10.games.BaseFragment;
import au.com.talrilio.fifty10.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DrawerActivity extends BaseActivity {
	
	private ListView drawerList;
	private LinearLayout drawerMenu;
	private TextView fullNameView;
	MenuItemAdapter menuAdapter;
	BaseActivity activity;
	DrawerLayout drawerLayout;
	View header = null;
	/**
	 * Counts put into menu titles by buildMenu; set by refreshData and zero until it first runs.
	 */
	int giftsCount = 0, cardsCount = 0, pointsCount = 0;
	double totalAmount = 0.0;
	/**
	 * Drawable ids that onFragmentChanged switches the header icon between.
	 */
	int homeIcon = R.drawable.ic_home, upIcon = R.drawable.ic_up;
	/**
	 * True while the header shows the up icon, that is, while the focused fragment has the drawer
	 * disabled.
	 */
	boolean upIndicatorShown = false;
	
	protected ActionBarDrawerToggle drawerToggle;
	ImageView homeUpIcon;

    /**
     * Replaces the standard title and home views with the inflated header, which fills the bar.
     * homeUpIcon is assigned only here, so onFragmentChanged depends on this having run first.
     */
    private void setupActionBar() {

    	actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    	actionBar.setHomeButtonEnabled(true);
    	actionBar.setDisplayHomeAsUpEnabled(false);
    	actionBar.setDisplayUseLogoEnabled(false);
    	
    	LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		header = inflator.inflate(R.layout.layout_header, null);
		
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.actionBar.setCustomView(header, layout);
	
		homeUpIcon = (ImageView)header.findViewById(R.id.headerHomeUp);
		homeUpIcon.setImageResource(homeIcon);
		homeUpIcon.setOnClickListener(new DrawerToggleListener(this));
    }
    
    /**
     * drawerLayout must already be set, because the toggle and the drawer listener are bound to
     * it; onCreate assigns it before calling this.
     */
    private void setupDrawer() {
    	drawerMenu = (LinearLayout)activity.findViewById(R.id.layoutDrawerMenu);
    	drawerList = (ListView)activity.findViewById(R.id.listDrawerListview);
    	drawerToggle = new DrawerToggleHelper(this, activity, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
    	drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        // Sync the toggle state after onRestoreInstanceState has occurred.
    	super.onPostCreate(savedInstanceState);
        // drawerToggle is created by setupDrawer during onCreate, so it exists by this point.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration){
        super.onConfigurationChanged(configuration);
        drawerToggle.onConfigurationChanged(configuration);
    }
    
    /**
     * Rewrites each item's condensed title in place, replacing the placeholders with the current
     * counts, then wraps those same MenuItem objects in an adapter that also serves as the list's
     * click listener. For example, with cardsCount 3, "Cards %NUMBER_CARDS%" becomes "Cards 3".
     * The menu is inflated again before each call, so the placeholders are present on every
     * rebuild.
     */
    public MenuItemAdapter buildMenu(Menu menu) {
    	Logger.logWithTag("build menu", "broadcast");
    	List items = new ArrayList();

		for (int x = 0; x < menu.size(); x++) {
			MenuItem menuItem = menu.getItem(x);
			menuItem.setTitleCondensed(menuItem.getTitleCondensed().toString()
					.replace("%NUMBER_CARDS%", cardsCount + "")
					.replace("%NUMBER_GIFTS%", giftsCount + "")
					.replace("%NUMBER_POINTS%", pointsCount + ""));
			
			// The list holds references to the MenuItem objects themselves, so they remain in the
			// adapter after onCreateOptionsMenu clears the menu.
			items.add(menu.getItem(x));
		}
		
		MenuItemAdapter menuItemAdapter = new MenuItemAdapter(activity,
				R.layout.adapter_menu_global, R.id.txtListviewPlaceholder1,
				R.id.txtListviewPlaceholder2, R.id.imageListviewIcon, items);

		menuItemAdapter.notifyDataSetChanged();
		return menuItemAdapter;
	}
    
    /**
     * The drawer indicator and the header icon follow the focused fragment's isDrawerEnabled, and
     * an open drawer is closed.
     */
    public void onFragmentChanged(BaseFragment focusedFragment) {
    	drawerToggle.setDrawerIndicatorEnabled(focusedFragment.isDrawerEnabled());
		if(focusedFragment.isDrawerEnabled()) {
			homeUpIcon.setImageResource(homeIcon);
			upIndicatorShown = false;
		} else {
			homeUpIcon.setImageResource(upIcon);
			upIndicatorShown = true;
		}
        this.drawerLayout.closeDrawer(this.drawerMenu);
	}
	
	/**
	 * Sets the text and click action of the name view in the drawer; any exception thrown while
	 * doing so is ignored.
	 */
	public void setMenuText(String text,  View.OnClickListener listener) {
		try {
			fullNameView.setText(text);
			fullNameView.setOnClickListener(listener);
		} catch(Exception e) { }
	}
    
	/**
	 * Created along with the activity; onCreate registers it for the three update actions.
	 */
	private BroadcastReceiver updateReceiver = new RefreshReceiver(this);
	
	/**
	 * Reloads the counts and invalidates the options menu, so onCreateOptionsMenu rebuilds the
	 * drawer list with the new numbers. activity is this instance, so the cast requires it to be
	 * a HomeActivity.
	 */
	public void refreshData() {
		Logger.logWithTag("update menu", "broadcast");
    	giftsCount = GiftStore.countUndelivered();
		cardsCount = CardStore.listCards(0).size();
		pointsCount = VisitStore.totalVisits();
		((HomeActivity)activity).supportInvalidateOptionsMenu();
	}
    
    public void toggleDrawer() {
    	if(this.drawerLayout.isDrawerOpen(drawerMenu))
    		this.drawerLayout.closeDrawer(drawerMenu);
    	else 
    		this.drawerLayout.openDrawer(drawerMenu);
	}
    
    public void closeDrawer() {
    	this.drawerLayout.closeDrawer(drawerMenu);
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// activity refers to this same instance, and later view lookups and the HomeActivity cast
		// in refreshData go through it.
		activity = this;
		
		drawerLayout = (DrawerLayout)activity.findViewById(R.id.layoutDrawerBody);
    	fullNameView = (TextView)activity.findViewById(R.id.menuFullname);
    	FontsApplication.applyTypeface(fullNameView, FontsApplication.righteousTypeface);
    	
		setupDrawer();
		// Card, gift and points update broadcasts all trigger a refresh.
		String actions[] = {"BROADCAST_UPDATE_CARDS", "BROADCAST_GIFTS", "BROADCAST_UPDATE_POINTS"}; 
		activity.registerReceiver(updateReceiver, true, actions, Intent.CATEGORY_DEFAULT);
		setupActionBar();
		// Loading the counts last means the first menu build already shows real numbers.
		refreshData();
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The global menu is inflated only to supply items for the drawer list.
		activity.getMenuInflater().inflate(R.menu.global_menu, menu);
		
		menuAdapter = buildMenu(menu);
		drawerList.setAdapter(menuAdapter);
		drawerList.setOnItemClickListener(menuAdapter);
		// Clearing after the adapter has taken the items leaves the action bar with no option
		// items, while the drawer keeps them.
		menu.clear(); //Remove all menu items
		
		return super.onCreateOptionsMenu(menu);
	}
	
	

}
