/*
 * Checks the hangman screen, opened from the launcher screen with the Game button. Select word
 * draws a word at random, so draw taps it until the static mysteryWord equals the wanted word;
 * slots joins the thirteen position fields and picture reads which drawable resource the gallows
 * image was built from. The word, the win and loss counts and the media player are static on
 * GameActivity, so tests read the counts before playing and compare them afterwards.
 */
package com.nortevik.english_lesson_7;

import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameActivityTest extends Screens {

    private GameActivity game() throws Exception {
        return open(startApp(), "Game", GameActivity.class);
    }

    /** Clicks Select word until word is drawn. */
    private static void draw(GameActivity game, String word) {
        // The 10000-tap bound stops the loop, so a word that is never drawn fails on the assertion
        // below instead of hanging.
        for (int i = 0; i < 10000 && !GameActivity.mysteryWord.equals(word); i++) {
            tap(game, "buttonSelect");
        }
        assertEquals(word, GameActivity.mysteryWord);
    }

    private static String slots(GameActivity game) {
        StringBuilder slots = new StringBuilder();
        // Positions beyond the word's length are expected to be empty, so the joined text is as
        // long as the word: MONEY gives five underscores.
        for (int i = 1; i <= 13; i++) slots.append(text(game, "position" + i));
        return slots.toString();
    }

    private static int picture(GameActivity game) {
        // Robolectric's drawable shadow gives the resource id that the image was created from,
        // which is compared with R.drawable ids.
        return shadowOf(((ImageView) view(game, "imagePendu")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aLetterBeforeSelectWordAsksForSelectWord() throws Exception {
        GameActivity game = game();
        tap(game, "letterA");
        assertEquals("click on Select word first", trado(game));
        assertEquals("A", text(game, "letterA"));
    }

    @Test
    public void selectWordLaysAnUnderscoreForEachLetterAndRestoresTheAlphabet() throws Exception {
        GameActivity game = game();
        draw(game, "MONEY");
        // Z is used, then a new word is drawn, which must restore the Z button, lay fresh
        // underscores and reset the picture to pendu1.
        tap(game, "letterZ");
        tap(game, "buttonSelect");
        assertEquals("_".repeat(GameActivity.mysteryWord.length()), slots(game));
        assertEquals("Z", text(game, "letterZ"));
        assertEquals(R.drawable.pendu1, picture(game));
    }

    @Test
    public void aFoundLetterFillsItsSlotsAUsedOneDoesNothingAMissShowsTheNextPicture() throws Exception {
        GameActivity game = game();
        draw(game, "ACCOUNT");
        // C occurs twice in ACCOUNT, so both slots fill at once and its button is emptied; a
        // second tap on C must not count as a miss, so the picture moves to pendu2 only after Z.
        tap(game, "letterC");
        assertEquals("_CC____", slots(game));
        assertEquals("", text(game, "letterC"));
        tap(game, "letterC");
        assertEquals(R.drawable.pendu1, picture(game));
        tap(game, "letterZ");
        assertEquals(R.drawable.pendu2, picture(game));
    }

    @Test
    public void findingEveryLetterOfTheThirteenLetterWordWins() throws Exception {
        GameActivity game = game();
        // The count is read first because it is static and earlier tests may already have changed
        // it.
        int wins = GameActivity.wins;
        draw(game, "CLEARINGHOUSE");
        assertEquals("_".repeat(13), slots(game));
        // These twelve distinct letters fill all thirteen slots, because E occurs twice in
        // CLEARINGHOUSE.
        for (char letter : "CLEARINGHOUS".toCharArray()) tap(game, "letter" + letter);
        assertEquals("CLEARINGHOUSE", slots(game));
        assertTrue(trado(game), trado(game).endsWith("\nthe word was indeed CLEARINGHOUSE"));
        assertTrue(GameActivity.mp.isPlaying());
        assertEquals(String.valueOf(wins + 1), text(game, "nr_wins"));
    }

    @Test
    public void nineMissesLoseAndLockTheRound() throws Exception {
        GameActivity game = game();
        int losses = GameActivity.losses;
        draw(game, "SAVING");
        // None of these nine letters is in SAVING; pendu1 is the start, so the ninth miss shows
        // pendu10 and loses.
        for (char letter : "BCDEFHJKL".toCharArray()) tap(game, "letter" + letter);
        assertEquals("you lost\nthe word was SAVING", trado(game));
        assertEquals(R.drawable.pendu10, picture(game));
        assertEquals(String.valueOf(losses + 1), text(game, "nr_losses"));
        // S is in the word, yet the slots stay blank, so a lost round ignores further letters.
        tap(game, "letterS");
        assertEquals("______", slots(game));
    }

    @Test
    public void eachScreenButtonStopsTheSoundAndOpensItsScreen() throws Exception {
        eachButtonStopsTheSoundAndOpensItsScreen(game(), screen -> {
            // The sound is started directly from a raw resource and stored in the shared static,
            // so the helper can check that each screen button clears it.
            GameActivity.mp = MediaPlayer.create(screen, R.raw.saving1);
            GameActivity.mp.start();
        }, () -> GameActivity.mp);
    }
}
