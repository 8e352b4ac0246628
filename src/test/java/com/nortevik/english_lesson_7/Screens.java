/*
 * Base for the screen tests under Robolectric: before each test the statics that the activities
 * share are reset, and screens are then driven by resource-id name or by visible button label.
 * startApp launches the manifest's launcher activity and waits for work queued on AsyncTask's
 * serial executor; open taps a label, checks which activity was requested and builds it from that
 * intent. The other helpers find views, tap them, type into them and read zone_trado_scrollable,
 * the message area the screens use for feedback.
 */
package com.nortevik.english_lesson_7;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers that drive the screens as a learner does, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void freshProcess() {
        // Statics outlive a test in the same JVM, so the language goes back to francais and each
        // player is cleared; otherwise an earlier test's choice or sound would leak in.
        TextActivity.langueChoisie = "francais";
        TextActivity.mp = null;
        GrammarActivity.mp = null;
        ExercisesActivity.mp = null;
        GameActivity.mp = null;
        // a sound plays when its raw resource exists: MediaPlayer.create gets a real id, not 0
        DataSource missing = DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.nortevik.english_lesson_7/0"));
        // The provider returns null only for resource id 0, so MediaPlayer.create with an unknown
        // sound acts as if the file were missing, while any real raw resource reports a 100 ms
        // clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(missing) ? null : new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The launcher activity, as Android starts it, with its words bound. */
    static TextActivity startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nortevik.english_lesson_7");
        // The activity is built from the launch intent, so the test follows whatever the manifest
        // names as launcher; the cast fails if that is not TextActivity.
        TextActivity text = (TextActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The empty task queues behind any task the start-up posted on the serial executor, so
        // once it completes (within 30 s) those earlier tasks have run.
        FutureTask<Void> bound = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(bound);
        bound.get(30, TimeUnit.SECONDS);
        return text;
    }

    /** Taps the button labelled label and returns the screen it starts, which must be of class screen. */
    static <T extends Activity> T open(Activity from, String label, Class<T> screen) {
        tapText(from, label);
        // The next activity is not really launched; its intent is taken from the shadow's queue
        // and the new screen is built from it by hand.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(label + " started nothing", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Each screen button of screen's kind, on a fresh copy of it: the sound stops and the screen closes. */
    static void eachButtonStopsTheSoundAndOpensItsScreen(Activity screen, Consumer<Activity> sound,
            Supplier<MediaPlayer> player) throws Exception {
        for (String label : new String[] {"Text", "Grammar", "Exercises", "Review", "Game", "Words", "Phrases", "Spelling"}) {
            // A fresh copy is built for each label because a tapped button finishes its screen,
            // which could then not be tested again.
            Activity fresh = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
            // The screen's own button is skipped, for example Game on GameActivity.
            if (fresh.getClass().getSimpleName().equals(label + "Activity")) continue;
            sound.accept(fresh);
            // Text is expected to finish the screen without queuing any started intent.
            if (label.equals("Text")) {
                tapText(fresh, label);
                assertNull(shadowOf(fresh).getNextStartedActivity());
            } else {
                open(fresh, label, Class.forName("com.nortevik.english_lesson_7." + label + "Activity").asSubclass(Activity.class));
            }
            assertTrue(label, fresh.isFinishing());
            // player reads the static again after the tap, so a screen must set the field to null,
            // not merely stop the sound.
            assertNull(label, player.get());
        }
    }

    static void tap(Activity screen, String id) {
        view(screen, id).performClick();
    }

    static View view(Activity screen, String id) {
        // Ids are looked up by name at run time, so a misspelt name fails on assertNotNull with
        // that name rather than on a null view later.
        View view = screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
        assertNotNull(id, view);
        return view;
    }

    static void tapText(Activity screen, String label) {
        View found = find(screen.getWindow().getDecorView(), label);
        assertNotNull(label, found);
        found.performClick();
    }

    private static View find(View view, String label) {
        // The search is depth-first and the first exact, case-sensitive match wins, so a label
        // must be unique on screen.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    static String trado(Activity screen) {
        return text(screen, "zone_trado_scrollable");
    }

    static void type(Activity screen, String id, String answer) {
        ((TextView) view(screen, id)).setText(answer);
    }
}
