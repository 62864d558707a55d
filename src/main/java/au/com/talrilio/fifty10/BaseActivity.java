/*
 * Common base for the app's screens, run before each subclass's own setup. onCreate builds a modal
 * loading dialog, and if requiresLogin() is true while PlayerSession reports no login, it sets
 * loginRedirected, finishes itself and starts LoginActivity. Broadcast receivers passed to
 * registerReceiver are wrapped in ReceiverRegistrar objects, kept in a list and registered at
 * once. They are unregistered in onPause and onStop, and the active ones are registered again in
 * onResume. Subclasses read loginRedirected after super.onCreate to skip their own setup.
 */
package au.com.talrilio.fifty10;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Iterator;

import au.com.talrilio.fifty10.util.CustomDialog;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.model.PlayerSession;

public class BaseActivity extends ActionBarActivity {

    /**
     * Screen size shared by every activity through these statics; each stays 0 until some activity
     * calls measureScreen.
     */
    public static int screenWidthDp = 0;
    public static int screenHeightDp = 0;
    public static int screenWidthPx = 0;
    public static int screenHeightPx = 0;
    Activity activity = null;
    private CustomDialog loadingDialog;
    /**
     * Set true only by onCreate when it sends the user to LoginActivity.
     */
    boolean loginRedirected = false;
    protected ActionBar actionBar = null;
    /**
     * Untyped list of ReceiverRegistrar entries, kept in the order they were added.
     */
    private ArrayList receivers = new ArrayList();

    /**
     * Skips entries created with active == false, so those are registered only once, by
     * registerReceiver itself.
     */
    private void registerReceivers(){
        for(Iterator i = receivers.iterator(); i.hasNext();){
            ReceiverRegistrar registrar = (ReceiverRegistrar)i.next();
            if(!registrar.active) continue;
            registrar.register();
        }
    }

    /**
     * Unregisters every entry whatever its active flag. It runs from both onPause and onStop, so
     * it can run twice in a row.
     */
    private void unregisterReceivers() {
        for(Iterator i = receivers.iterator(); i.hasNext();){
            ReceiverRegistrar registrar = (ReceiverRegistrar)i.next();
            registrar.unregister();
        }
    }

    /**
     * Built in onCreate, so before that loadingDialog is null; showLoading and hideLoading then
     * catch and log the exception.
     */
    private void createLoadingDialog() {
        loadingDialog = new CustomDialog(this);
        loadingDialog.setHeader("Loading");
        loadingDialog.setLoading(true);
        loadingDialog.setContent("Please wait while loading...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void registerReceiver(BroadcastReceiver receiver, boolean active, String action, String category) {
        registerReceiver(receiver, active, new String[] { action }, category);
    }

    /**
     * A null category becomes the default category. All actions share one filter and that one
     * category, and the receiver is registered at once even when active is false.
     */
    public void registerReceiver(BroadcastReceiver receiver, boolean active, String[] actions, String category) {
        if(category == null)
            category = "android.intent.category.DEFAULT";
        IntentFilter actionFilter = new IntentFilter();
        for (String action : actions) {
            actionFilter.addAction(action);
        }
        actionFilter.addCategory(category);
        ReceiverRegistrar registrar = new ReceiverRegistrar(this);
        registrar.active = active;
        registrar.receiver = receiver;
        registrar.filter = actionFilter;
        registrar.actions = actions;
        receivers.add(registrar);
        registrar.register();
    }

    /**
     * Default for protected screens; screens reachable without a session override this to return
     * false.
     */
    public boolean requiresLogin(){
        return true;
    }

    public void hideKeyboard(){
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Passes a null token when no view has focus; any exception here is swallowed.
            inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(), 0);
        }catch (Exception ignored){}
    }
    /**
     * For example, with 1080x1920 px and density 2.0 this gives 540x960 dp and logs 320dpi (160 *
     * 2.0). The second log line prints height before width.
     */
    public void measureScreen(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth  = outMetrics.widthPixels / density;
        float dpi = DisplayMetrics.DENSITY_DEFAULT * density;

        int dph = Math.round(dpHeight);
        int dpw = Math.round(dpWidth);
        int dpiw = Math.round(dpi);

        Logger.log("Density: "+dpiw+"dpi");
        Logger.log("Resolution: "+dph+"x"+dpw+"dpi");

        screenWidthDp = dpw;
        screenHeightDp = dph;
        screenWidthPx = outMetrics.widthPixels;
        screenHeightPx = outMetrics.heightPixels;
    }

    public void showLoading(){
        try {
            loadingDialog.show();
        }catch (Exception ex){
            Logger.logException(ex);
        }
    }

    public void hideLoading(){
        try {
            loadingDialog.dismiss();
        } catch (Exception ex){
            Logger.logException(ex);
        }
    }

    /**
     * The dialog is created before the login check. After finish() and startActivity, execution
     * still continues to registerReceivers.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        createLoadingDialog();
        if(requiresLogin()){
            if(!PlayerSession.getInstance().isLoggedIn()){
                loginRedirected = true;
                finish();
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        //Register Our Receivers that we want to be active while we are at this Activity
        registerReceivers();
    }

    /**
     * Hides the dialog before unregistering so it does not stay on screen over the next activity.
     */
    @Override
    protected void onPause() {
        //Hide Loading dialog
        hideLoading();
        //Unregister the receivers when we hide or navigate to other activities
        unregisterReceivers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //Register the receivers again when the activity comes back
        registerReceivers();
        super.onResume();
    }

    @Override
    protected void onStop() {
        //Hide dialogs before next activity begins
        hideLoading();
        //Unregister the receivers when we hide or navigate to other activities
        unregisterReceivers();
        super.onStop();
    }
}
