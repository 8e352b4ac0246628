/*
 * Checks the launcher text screen: word and sentence buttons play sounds and fill the message
 * area, the language radio buttons switch the notes and are remembered, the start-up notice blinks
 * for 12 seconds, and the lesson and menu buttons hand over to other installed apps. install
 * registers a package with a launcher activity in Robolectric's package manager, so those
 * hand-overs can be tested without real apps.
 */
package com.nortevik.english_lesson_7;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextActivityTest extends Screens {

    @Test
    public void tappingAWordPlaysItAndShowsItsMeaning() throws Exception {
        TextActivity app = startApp();
        tap(app, "complete1");
        assertTrue(TextActivity.mp.isPlaying());
        assertEquals("complete : compléter, achever", trado(app));
    }

    @Test
    public void tappingASentenceButtonPlaysItAndShowsItsTranslation() throws Exception {
        TextActivity app = startApp();
        tap(app, "phrase_8");
        assertTrue(TextActivity.mp.isPlaying());
        assertEquals("Quelle est la différence ?", trado(app));
        // numero7 shows the lesson title with no sound check.
        tap(app, "numero7");
        assertEquals("Leçon 7", trado(app));
    }

    @Test
    public void eachLanguageShowsItsOwnTextAndStaysChosen() throws Exception {
        TextActivity app = startApp();
        // The last pair chooses chinois again after francais, so a language can be picked twice,
        // and it is the one left checked.
        String[][] choices = {{"english", "complete: to finish"}, {"espanol", "complete: completar, terminar"},
                {"chinois", "complete：完成"}, {"francais", "complete : compléter, achever"}, {"chinois", "complete：完成"}};
        for (String[] choice : choices) {
            tap(app, choice[0]);
            tap(app, "complete1");
            assertEquals(choice[1], trado(app));
        }
        // A new TextActivity built without an intent reads the choice back, so the choice outlives
        // the screen it was made on.
        Activity again = Robolectric.buildActivity(TextActivity.class).setup().get();
        assertTrue(((RadioButton) view(again, "chinois")).isChecked());
    }

    @Test
    public void theSoundNoticeBlinksThenGivesWayAfter12Seconds() throws Exception {
        TextActivity app = startApp();
        // Right after start-up the notice and an animation are set; idling the main looper for 12
        // s runs the delayed step that swaps the text and clears the animation.
        assertTrue(trado(app).startsWith("Activez le son"));
        assertNotNull(view(app, "zone_trado_scrollable").getAnimation());
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(trado(app).startsWith("Touchez un mot"));
        assertNull(view(app, "zone_trado_scrollable").getAnimation());
    }

    @Test
    public void otherLessonsStartWhenInstalledTheAdFreeOneFirst() throws Exception {
        TextActivity app = startApp();
        // With nothing installed, previous only explains in the message and starts no intent.
        tap(app, "previous");
        assertEquals("you clicked on lesson6\nthis lesson is not on your device\ngo to menu to install it", trado(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Both lesson 6 packages are installed, and the ad-free one must be the one started.
        install(app, "com.nortevik.english_lesson_6");
        install(app, "com.nortevik.english_lesson_6_no_ads");
        install(app, "com.nortevik.english_lesson_8");
        tap(app, "previous");
        assertEquals("com.nortevik.english_lesson_6_no_ads", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        tap(app, "next");
        assertEquals("com.nortevik.english_lesson_8", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void menuStartsTheMenuAppOrOpensTheAppsPage() throws Exception {
        TextActivity app = startApp();
        tap(app, "menu");
        // When the menu app is missing, an http VIEW intent is started as well as the message.
        assertTrue(trado(app).endsWith("but the app English menu is not installed on your device"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http", page.getData().getScheme());

        install(app, "com.nortevik.english_menu");
        tap(app, "menu");
        assertEquals("com.nortevik.english_menu", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void eachScreenButtonStopsTheSoundAndOpensItsScreen() throws Exception {
        TextActivity app = startApp();
        Class<?>[] screens = {GrammarActivity.class, ExercisesActivity.class, ReviewActivity.class, GameActivity.class,
                WordsActivity.class, PhrasesActivity.class, SpellingActivity.class};
        for (Class<?> screen : screens) {
            // A sound is started before each screen button, so the check that TextActivity.mp is
            // null after the tap means the button cleared it.
            tap(app, "complete1");
            // The label comes from the class name: GrammarActivity gives Grammar.
            open(app, screen.getSimpleName().replace("Activity", ""), screen.asSubclass(Activity.class));
            assertNull(TextActivity.mp);
        }
    }

    /** Installs a package with a launcher activity. */
    static void install(Activity app, String name) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        packages.installPackage(info);
        // The launcher activity is named name + ".Main"; the MAIN and LAUNCHER filter is what lets
        // getLaunchIntentForPackage find it.
        ComponentName main = new ComponentName(name, name + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }
}
