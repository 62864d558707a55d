/*
 * Pairs one receiver and filter with a host activity and tracks registration in a flag, so
 * repeated register or unregister calls change nothing. The receiver, filter and actions start
 * null and are set from outside before register is called. Platform exceptions are caught and
 * logged.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import au.com.talrilio.fifty10.util.Logger;

class ReceiverRegistrar {
    final BaseActivity host;
    boolean active;
    BroadcastReceiver receiver;
    IntentFilter filter;
    String[] actions;
    boolean registered;

    ReceiverRegistrar(BaseActivity baseActivity) {
        this.host = baseActivity;
        this.active = false;
        this.receiver = null;
        this.filter = null;
        this.actions = null;
        this.registered = false;
    }

    /**
     * Joins the actions into one log string with a comma after each one, so {"a","b"} gives
     * "a,b,".
     */
    private String actionsText() {
        String[] actions = this.actions;
        int length = actions.length;
        String text = "";
        int i = 0;
        while (i < length) {
            String action = actions[i];
            i++;
            text = text + action + ",";
        }
        return text;
    }

    public void register() {
        try {
            if (!this.registered) {
                // If actions is still null, actionsText throws inside this try, the receiver stays
                // unregistered and only the exception is logged.
                Logger.logWithTag("Register receiver " + actionsText(), "broadcast");
                this.host.registerReceiver(this.receiver, this.filter);
                // The flag is set only after registerReceiver returns, so a failed attempt leaves
                // it false and a later call tries again.
                this.registered = true;
            }
        } catch (Exception e) {
            Logger.logWithTag(e.toString(), "broadcast");
            Logger.logException(e);
        }
    }

    public void unregister() {
        try {
            if (this.registered) {
                Logger.logWithTag("Unregister receiver " + actionsText(), "broadcast");
                this.host.unregisterReceiver(this.receiver);
                this.registered = false;
            }
        } catch (Exception e) {
            // Any failure lands here, and the flag then stays true.
            Logger.log("receiver already unregistered");
        }
    }
}
