/*
 * Walks the app under Robolectric with native graphics from the splash page to the main page and
 * then its other three tabs. After each step it saves a PNG of the window and a text file of its
 * visible texts under target/start. The server is started at the beginning and stopped in the
 * finally block whatever happens. The tour makes no assertions of its own, and its results are the
 * saved files.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ShopServer;

/**
 * The start command (README): the stand-in server, then the launcher in Robolectric followed to the main page and
 * its four tabs; each screen's picture and visible texts go to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    @Test
    public void tour() throws Exception {
        ShopServer server = AppHost.startServer();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            save(splash, "1-splash");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
            // More than five texts is taken as a sign that the home page has loaded.
            waitFor("the home page", () -> texts(main).size() > 5);
            save(main, "2-home");
            int[] tabs = {R.id.ll_categories, R.id.ll_cart, R.id.ll_me};
            String[] names = {"3-categories", "4-cart", "5-me"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                // The other tabs have no single text to wait for, so each gets a fixed 1.5 seconds
                // of wall-clock time before its picture is taken.
                long until = System.currentTimeMillis() + 1500;
                waitFor(names[i], () -> System.currentTimeMillis() > until);
                save(main, names[i]);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Draws the decor view into a bitmap of its own size, so the picture holds the whole window as
     * laid out; files of the same name are overwritten on each run.
     */
    private static void save(Activity activity, String name) throws Exception {
        File dir = new File("target/start");
        // mkdirs also makes any missing parents, and its result is ignored because a folder that
        // already exists is fine too.
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The texts are written one per line in UTF-8, in the order texts returns them.
        Files.write(new File(dir, name + ".txt").toPath(), String.join("\n", texts(activity)).getBytes(StandardCharsets.UTF_8));
    }
}
