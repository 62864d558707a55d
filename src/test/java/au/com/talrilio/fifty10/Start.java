package au.com.talrilio.fifty10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start example: starts the replacement server, then the app at its launcher under Robolectric, prints the texts
 * on the screen it settles on and saves a picture of it as target/start.png. Run with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppRunner.startServer();
        AppRunner.useWallClock();
        AppRunner runner = new AppRunner();
        runner.launch();
        System.out.println("Screen: " + runner.current.getClass().getSimpleName());
        for (String text : runner.texts()) {
            System.out.println("  " + text);
        }
        File picture = new File("target/start.png");
        runner.screenshot(picture);
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
