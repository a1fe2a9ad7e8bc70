/*
 * Runs in the native graphics mode so draw produces real pixels. The screen's texts are gathered
 * with Screens.texts, and the server's ad list is fetched on its own to compare against them.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

/**
 * The start: MainActivity against the in-process replacement server. Prints the first screen's
 * texts, checks the tab names and the server's ad titles in the ticker, and saves it as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void start() throws Exception {
        // The value start returns is printed to the test output.
        System.out.println("replacement server: " + ReplacementServer.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forty rounds of 50 ms real sleep and 16 ms of looper time. That gives about 2 s for
        // background network threads and 640 ms (40 × 16) of main-thread clock for posted work.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        List<String> shown = Screens.texts(root);
        System.out.println("first screen: " + shown);
        // The failure message is the full list of texts, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("首页", "管家", "附近", "我的")));
        // Every ad's titleone must be among the texts; an empty ad list passes this loop without a
        // check.
        for (JsonElement ad : new JsonParser().parse(Screens.http("appindexad/list")).getAsJsonArray()) {
            assertTrue(shown.toString(), shown.contains(ad.getAsJsonObject().get("titleone").getAsString()));
        }
        // The bitmap takes the decor view's laid-out size. try-with-resources closes the file even
        // if compress throws, and the target directory must exist relative to the working
        // directory.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
