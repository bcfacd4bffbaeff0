package com.evteza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evteza.module_login.view.LauncherActivity;
import com.evteza.module_login.view.SplashFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start command (not part of the test suite): starts the stand-in servers and the app
 * as Android would (the Application from the manifest, then the launcher), runs it until the
 * splash has moved on, prints the texts of the screen shown and writes a picture of it to the
 * file named by -Dstart (default target/start.png).
 */
public class StartProgram extends AppTest {

    /**
     * Native graphics make draw produce real pixels. The qualifiers give a 360 × 640 dp window at
     * xhdpi, 2 px per dp, so a full-screen picture is 720 × 1280 px.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void start() throws IOException {
        LauncherActivity activity = launch();
        waitUntil("the splash to move on", () -> top(activity) != null && !(top(activity) instanceof SplashFragment));
        View screen = activity.getWindow().getDecorView();
        System.out.println("screen: " + top(activity).getClass().getSimpleName());
        System.out.println("texts: " + texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative name resolves against the working directory, and its folder must exist or
        // FileOutputStream throws.
        File file = new File(System.getProperty("start", "target/start.png")).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 changes nothing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }
}
