/*
 * Robolectric tests that run the app end to end through the scanner: log a seeded player in, tap
 * scan, feed the camera a QR code, then find and confirm the dialog that answers. show draws the
 * code by hand into a camera preview frame and delivers it through the shadow camera. The app's
 * decoding and the server's rules then run as for a real scan: location on stamps, authorization
 * codes, rapid-scan blocking and the daily limit.
 */
package au.com.talrilio.fifty10.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import au.com.talrilio.fifty10.AppRunner;
import au.com.talrilio.fifty10.HomeActivity;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.CameraPreview;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.util.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Logs the seeded player with this token in as the login screen would, and starts the app at its launcher. */
    static AppRunner home(int playerId, String token) {
        AppRunner.useWallClock();
        AppRunner runner = AppRunner.loggedIn(playerId, token);
        // Fails unless the app reaches HomeActivity, as it does for a logged-in player.
        assertTrue(runner.waitFor(() -> runner.current instanceof HomeActivity));
        return runner;
    }

    /** Shows the scanner's camera a QR code holding this text, once the window has given the preview its surface. */
    static void show(AppRunner runner, String text) throws Exception {
        ScanFragment scanner = (ScanFragment) runner.page();
        CameraPreview preview = (CameraPreview) ((ViewGroup) runner.current.findViewById(R.id.cameraPreview)).getChildAt(0);
        // Gives the preview surface a 480x640 size; after this the camera must be previewing and
        // have asked for autofocus.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 480, 640);
        Camera camera = scanner.camera;
        assertTrue(shadowOf(camera).isPreviewing() && shadowOf(camera).hasRequestedAutoFocus());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square the size of the shorter side: a 640x480 preview gives a 480x480
        // code.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // A 4:2:0 YUV frame holds one luminance byte per pixel plus half as many chroma bytes, so
        // 640x480 needs 460800 bytes; filling with 255 makes it white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules become luminance 0, offset to centre the square: for 640x480 with
                // side 480, x moves by 80 and y by 0.
                if (code.get(x, y)) frame[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0;
            }
        }
        // Hands the frame to the scanner as one preview frame from the camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Taps the footer's scan button and shows the camera a code of a shop or deal, printed shifted as the app reads it. */
    static ScanFragment scan(AppRunner runner, String plain) throws Exception {
        View button = runner.current.findViewById(R.id.btnScan);
        assertTrue(button.isShown());
        button.performClick();
        assertTrue(runner.waitFor(() -> runner.page() instanceof ScanFragment));
        ScanFragment scanner = (ScanFragment) runner.page();
        // Shops print their codes shifted, so the plain text is shifted before it is drawn.
        show(runner, HashUtil.shiftChars(plain));
        return scanner;
    }

    /** Waits for a shown dialog whose text holds this part and taps its OK; false if none came. */
    static boolean answer(AppRunner runner, String part) {
        Dialog[] found = new Dialog[1];
        runner.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView text = d.findViewById(R.id.textContent);
                // The app's own dialogs hold their text in textContent, AlertDialogs in the
                // platform's message view.
                if (text == null) text = d.findViewById(android.R.id.message);
                // A later match overwrites an earlier one, and dialogs no longer showing are
                // skipped.
                if (d.isShowing() && text != null && text.getText().toString().contains(part)) found[0] = d;
            }
            return found[0] != null;
        });
        if (found[0] == null) return false;
        // An AlertDialog is confirmed with its positive button, the app's own dialogs with their
        // btnPositive view.
        View ok = found[0] instanceof AlertDialog ? ((AlertDialog) found[0]).getButton(AlertDialog.BUTTON_POSITIVE) : found[0].findViewById(R.id.btnPositive);
        ok.performClick();
        return true;
    }

    @Test
    public void aShopsCodeAddsAStampCarryingTheLocation() throws Exception {
        AppRunner runner = home(1, "seed-token-alex");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-35.28);
        fix.setLongitude(149.13);
        // The GPS last known fix, which the stored scan must then carry as its coordinates.
        shadowOf((LocationManager) runner.current.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ScanFragment scanner = scan(runner, "STAMPCARD:CI:1;CN:Coffee loyalty card;H:beanthere-civic-7f3a");
        assertTrue(answer(runner, "You have received a stamp for Bean There Cafe\n\n10 point(s)"));
        assertTrue(runner.page() instanceof CardDetailFragment);
        ScannedCode sent = ScanStore.getScan(scanner.card.scanId);
        assertEquals(-35.28, sent.latitude, 1e-9);
        assertEquals(149.13, sent.longitude, 1e-9);
        // A set deliveredAt means the scan reached the server instead of waiting offline.
        assertNotNull(sent.deliveredAt);
    }

    @Test
    public void aCardNeedingAuthorizationTakesAValidSecondCode() throws Exception {
        AppRunner runner = home(2, "seed-token-sam");
        String bistro = "STAMPCARD:CI:3;CN:Club bistro card;H:lakeside-bistro-0b6e;A:1";
        scan(runner, bistro);
        assertTrue(answer(runner, "Please scan authorization code to confirm stamp."));
        // A 40-character authorization code that is refused; the stamp code must then be scanned
        // again.
        show(runner, "0123456789012345678901234567890123456789");
        assertTrue(answer(runner, "unable to add stamp to your card due to invalid authorization code"));
        scan(runner, bistro);
        assertTrue(answer(runner, "Please scan authorization code to confirm stamp."));
        // No dialog is answered after this short code, and the next code completes the stamp, so
        // the scanner is still waiting for an authorization code.
        show(runner, "short-code");
        show(runner, "d3013c12df0561ba5d0855d648c9a39a74b61c8e");
        assertTrue(answer(runner, "You have received a stamp for Lakeside Club Bistro"));
    }

    @Test
    public void rapidScansOfOneCardWarnThenBlockIt() throws Exception {
        AppRunner runner = home(1, "seed-token-alex");
        String goalLine = "STAMPCARD:CI:2;CN:Sports store rewards;H:goalline-fyshwick-44d8";
        // Three scans in a row give stamps; the fourth and fifth only warn, and the sixth blocks
        // the card.
        for (int i = 0; i < 3; i++) {
            scan(runner, goalLine);
            assertTrue(answer(runner, "You have received a stamp for Goal Line Sports"));
        }
        scan(runner, goalLine);
        assertTrue(answer(runner, "Please, avoid scanning many stamps in a short period."));
        scan(runner, goalLine);
        assertTrue(answer(runner, "Please, avoid scanning many stamps in a short period."));
        scan(runner, goalLine);
        assertTrue(answer(runner, "One of your cards has been blocked"));
    }

    /** The stamps and gifts the server holds for Sam. */
    static String samsStamps() throws Exception {
        // Asks the server directly over HTTP, past the app, for everything since id 0.
        return new String(new URL(System.getProperty("fifty10.server_url") + "/fifty10/getStamps?authToken=seed-token-sam&sinceId=0").openStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void scansPastTheDailyLimitAddNoStamp() throws Exception {
        AppRunner runner = home(2, "seed-token-sam");
        // Robolectric's clock, which the server reads too, only moves forward: from tomorrow's noon, scans spaced past the window.
        long noon = LocalDate.now().plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String held = null;
        // Nine scans, i = 0 to 8: the first eight give stamps and the ninth hits the daily limit.
        for (int i = 0; i <= 8; i++) {
            // Scans are 601 s apart; i = 8 sets noon plus 4,808,000 ms, 80 min 8 s later, still
            // the same day.
            SystemClock.setCurrentTimeMillis(noon + i * 601_000L);
            // The server's list just before the refused scan, compared afterwards to show that
            // scan stored nothing.
            if (i == 8) held = samsStamps();
            scan(runner, "STAMPCARD:CI:1;CN:Coffee loyalty card;H:beanthere-belco-91c2");
            assertTrue(answer(runner, i < 8 ? "You have received a stamp for Bean There Cafe" : "You have reached a limit of stamps per day."));
        }
        assertEquals(held, samsStamps());
    }
}
