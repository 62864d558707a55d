/*
 * Runnable that starts HomeActivity from the init screen, then finishes the init activity. It
 * copies the open_section string extra only when both the given intent and that extra are
 * non-null.
 */
package au.com.talrilio.fifty10;

import android.content.Intent;

class OpenHomeTask implements Runnable {
    final InitActivity activity;
    final Intent intent;

    OpenHomeTask(InitActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        Intent intentHome = new Intent(this.activity.initActivity, HomeActivity.class);
        if (this.intent != null) {
            if (this.intent.getStringExtra("open_section") != null) {
                intentHome.putExtra("open_section", this.intent.getStringExtra("open_section"));
            }
        }

        this.activity.startActivity(intentHome);
        this.activity.finish();
    }
}
