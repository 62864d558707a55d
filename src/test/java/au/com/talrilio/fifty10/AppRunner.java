package au.com.talrilio.fifty10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import au.com.talrilio.fifty10.model.PlayerSession;
import server.BackendServer;

/**
 * Does the host's part for the start example and the tests: starts the replacement server, launches the app's
 * launcher activity as Android would, and follows each activity the app starts, letting the main looper run.
 */
public class AppRunner {
    private static BackendServer server;
    public Activity current;
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Starts the replacement server once per JVM and points the app's server setting at it. */
    public static void startServer() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("fifty10.server_url", "http://localhost:" + server.port());
        }
    }

    /**
     * Robolectric's clock starts near 1970, where CardSync.refreshAll's once-a-minute gate never opens and dates are
     * off; this sets it to the machine's wall clock, as a device's is.
     */
    public static void useWallClock() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Logs the seeded player in with a token the server knows, as LoginResponseHandler leaves the session, and launches. */
    public static AppRunner loggedIn(int playerId, String token) {
        startServer();
        PlayerSession session = PlayerSession.getInstance();
        session.playerId = playerId;
        session.authToken = token;
        session.save();
        AppRunner runner = new AppRunner();
        runner.launch();
        return runner;
    }

    public static BackendServer server() {
        startServer();
        return server;
    }

    /** Starts the launcher activity and follows what it starts until the app settles. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return follow();
    }

    /** Runs the main looper a little at a time for up to two seconds, starting each activity the app asks for. */
    public Activity follow() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return start(next);
            }
        }
        return current;
    }

    /** Lets the main looper and the app's background calls run until the condition holds or ten seconds pass. */
    public boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The page the home screen shows now. */
    public Object page() {
        return ((HomeActivity) current).currentFragment;
    }

    /** The list row that shows this text, once it shows. */
    public View row(String text) {
        if (!waitFor(() -> find(text) != null)) {
            throw new AssertionError("no row shows " + text);
        }
        View row = find(text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the list row that shows this text and follows what it starts. */
    public void tapRow(String text) {
        View row = row(text);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        follow();
    }

    /** The texts of the shown text views of the current screen, with an edit field's hint when it is empty. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    /** The shown view with this text in the latest showing dialog, else on the current screen; null if none. */
    public View find(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        return found != null ? found : find(current.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Ends the slide animations, as a device's frames would: no frame runs here, so the pages that slid out stay drawn. */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.clearDisappearingChildren();
            for (int i = 0; i < group.getChildCount(); i++) {
                endAnimations(group.getChildAt(i));
            }
        }
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        endAnimations(root);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
