/*
 * Checks that a stamp scanned offline stays in the scan store undelivered and is sent once the
 * network returns, without a second scan. network cuts the connection both ways: it points the
 * server URL property at localhost port 1, clears the shadow ConnectivityManager's active network
 * and broadcasts CONNECTIVITY_ACTION so the app hears the change. Turning the network back on
 * restores the saved URL and a connected Wi-Fi network. Login, scan and dialog steps reuse
 * ScanTest's helpers.
 */
package au.com.talrilio.fifty10.games;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import au.com.talrilio.fifty10.AppRunner;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.model.ScannedCode;

@RunWith(RobolectricTestRunner.class)
public class OfflineScanTest {

    /**
     * The real server URL, saved on the first call so that switching the network back on can
     * restore it.
     */
    static String server;

    /** Takes the device's network away or gives it back, as the system reports it and as a request meets it. */
    static void network(AppRunner runner, boolean up) {
        if (server == null) server = System.getProperty("fifty10.server_url");
        System.setProperty("fifty10.server_url", up ? server : "http://localhost:1");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) runner.current.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(up ? wifi : null);
        runner.current.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void aStampScannedOfflineIsDeliveredWhenTheNetworkReturns() throws Exception {
        AppRunner runner = ScanTest.home(1, "seed-token-alex");
        network(runner, false);
        ScanFragment scanner = ScanTest.scan(runner, "STAMPCARD:CI:1;CN:Coffee loyalty card;H:beanthere-belco-91c2");
        assertTrue(ScanTest.answer(runner, "Your stamp will be delivered when you come online."));
        Thread.sleep(500);
        runner.follow();
        ScannedCode queued = ScanStore.getScan(scanner.card.scanId);
        // A null deliveredAt shows the scan was kept locally rather than sent.
        assertNull(queued.deliveredAt);

        network(runner, true);
        // Only the returning network brings this confirmation; nothing is scanned again.
        assertTrue(ScanTest.answer(runner, "You have received a stamp for Bean There Cafe"));
    }
}
