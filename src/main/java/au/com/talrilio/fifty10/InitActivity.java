/*
 * Splash screen that, unless BaseActivity redirected to login, shows its layout, refreshes cards,
 * starts MessagesService and after 1000 ms runs OpenHomeTask with the launching intent.
 */
package au.com.talrilio.fifty10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import au.com.talrilio.fifty10.services.MessagesService;
import au.com.talrilio.fifty10.sync.CardSync;

public class InitActivity extends BaseActivity{

    Activity initActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Login redirect handled
        if(!super.loginRedirected) {
            setContentView(R.layout.activity_init);
            initActivity = this;
            Intent intent = getIntent();
            new Handler().postDelayed(new OpenHomeTask(this, intent), 1000);
            CardSync.refreshAll();
            startService(new Intent(this, MessagesService.class));
        }
    }
}
