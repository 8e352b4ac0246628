package com.nortevik.english_lesson_7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: the launcher activity that the manifest names, run through its
 * start-up, then a PNG of the whole screen under target/. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Takes the class from the manifest's launch intent, so the start point follows the
        // manifest.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // the words are bound in an AsyncTask; the start-up notice ends after 12 s
        FutureTask<Void> bound = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task finishes only
        // after the binding task queued ahead of it.
        AsyncTask.SERIAL_EXECUTOR.execute(bound);
        bound.get(30, TimeUnit.SECONDS);
        // Advances the paused main looper so the notice's delayed end runs.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(12));

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream throws if target/ does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        System.out.println("zone_trado_scrollable: " + ((TextView) activity.findViewById(R.id.zone_trado_scrollable)).getText());
    }
}
