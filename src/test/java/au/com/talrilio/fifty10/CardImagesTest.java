package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import au.com.talrilio.fifty10.db.DataStore;
import au.com.talrilio.fifty10.model.PlayerSession;

/**
 * On its own in its class, so in a JVM of its own: Volley's one ImageLoader per process keeps a request in flight
 * for good when an earlier test ends before its response is delivered, and later requests for that URL join it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardImagesTest {

    @Test
    public void loggedInFromTheLauncherMyCardsShowWithTheirImages() throws Exception {
        AppRunner.useWallClock();
        AppRunner.startServer();
        // Another test run may hold the image hosts' port for a while.
        for (int i = 0; i < 900 && !AppRunner.server().servesImages(); i++) Thread.sleep(200);
        DataStore.clearData();
        PlayerSession.getInstance().clear();
        AppRunner runner = new AppRunner();
        runner.launch();
        ((EditText) runner.current.findViewById(R.id.editUsername)).setText("alex@example.com");
        ((EditText) runner.current.findViewById(R.id.editPassword)).setText("alex123");
        runner.find("Sign in").performClick();
        assertTrue(runner.waitFor(() -> runner.follow() instanceof HomeActivity && runner.find("Goal Line Sports") != null));
        List<String> texts = runner.texts();
        assertEquals(List.of("My Cards", "Bean There Cafe", "Coffee loyalty card", "2/5", "1", "Goal Line Sports",
                "Sports store rewards", "1/3", "1 (1)"), texts.subList(0, 9));
        // Card 1's logo from https://api.stampcard.example/img/card/1.png is a solid brown square.
        ImageView logo = (ImageView) runner.row("Bean There Cafe").findViewById(R.id.icon);
        assertTrue(runner.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(4, 4) == 0xff8d5524));
    }
}
