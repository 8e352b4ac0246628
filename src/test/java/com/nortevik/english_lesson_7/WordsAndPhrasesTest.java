/*
 * Checks the word and phrase fill-in screens, both opened from the launcher screen. Each numbered
 * field has its own check button and reset icon, and each result appears in the shared message
 * area; tables of {number, answer, expected message} drive the grading tests. The static nettoyage
 * of both screens is tested directly for the cleaning it applies to answers.
 */
package com.nortevik.english_lesson_7;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WordsAndPhrasesTest extends Screens {

    /** Types answer into field, taps check and returns the message. */
    private static String checked(Activity screen, String field, String check, String answer) {
        type(screen, field, answer);
        tap(screen, check);
        return trado(screen);
    }

    @Test
    public void eachWordCheckGradesItsAnswer() throws Exception {
        WordsActivity words = open(startApp(), "Words", WordsActivity.class);
        // Besides right and wrong, near misses get a "more or less" hint naming the expected
        // answer, and an empty answer gets its own prompt.
        String[][] cases = {
                {"1", "Checking", "right"}, {"1", "savings", "wrong"}, {"1", "", "you must enter an answer"},
                {"2", "savings", "right"}, {"2", "saving", "more or less: the correct answer is 'savings', with an 's'."},
                {"3", "whenever you want", "right"},
                {"3", "whenever", "more or less: please follow the text; the correct answer is 'whenever you want'."},
                {"4", "form", "right"}, {"4", "forms", "wrong"}, {"4", "", "you must enter an answer"}};
        for (String[] c : cases) {
            // The answer is the assertion message, so a failure names the answer that was graded
            // wrongly.
            assertEquals(c[1], c[2], checked(words, "word" + c[0] + "_solution", "word" + c[0] + "_check", c[1]));
        }
    }

    @Test
    public void eachWordResetIconEmptiesItsFieldAndTheMessage() throws Exception {
        WordsActivity words = open(startApp(), "Words", WordsActivity.class);
        for (int n = 1; n <= 4; n++) {
            // A message is put up first, so the reset icon must clear both the field and the
            // message area.
            checked(words, "word" + n + "_solution", "word" + n + "_check", "wrong answer");
            tap(words, "image" + n);
            assertEquals("", text(words, "word" + n + "_solution"));
            assertEquals("", trado(words));
        }
    }

    @Test
    public void eachPhraseCheckGradesItsAnswer() throws Exception {
        PhrasesActivity phrases = open(startApp(), "Phrases", PhrasesActivity.class);
        // A missing question mark gets its own hint, worded differently for phrase 3 and phrase 6,
        // and phrase 7 accepts "cool off" only as a near miss.
        String[][] cases = {
                {"1", "to complete his moving in,", "right"}, {"2", "I don't understand", "right"},
                {"3", "is the difference ?", "right"},
                {"3", "is the difference", "wrong: don't forget the question mark '?' at the end of a question."},
                {"4", "you deposit your savings", "right"}, {"5", "puts in the raisins, some salt and the yeast", "right"},
                {"6", "are you making a cake", "wrong: don't forget the question mark."},
                {"7", "cool off", "more or less: please follow the text, which says 'cool down'."},
                {"7", "cool", "wrong"}, {"8", "apologises", "right"}, {"8", "", "you must enter an answer"}};
        for (String[] c : cases) {
            assertEquals(c[1], c[2], checked(phrases, "solution" + c[0], "check" + c[0], c[1]));
        }
    }

    @Test
    public void eachPhraseResetIconEmptiesItsFieldAndTheMessage() throws Exception {
        PhrasesActivity phrases = open(startApp(), "Phrases", PhrasesActivity.class);
        for (int n = 1; n <= 3; n++) {
            checked(phrases, "solution" + n, "check" + n, "wrong answer");
            tap(phrases, "image" + n);
            assertEquals("", text(phrases, "solution" + n));
            assertEquals("", trado(phrases));
        }
    }

    @Test
    public void answersLoseUpToTwoBlanksEachSideThenOneFinalDot() {
        // Worked cases: "  form. " loses two leading blanks, one trailing blank, then the dot,
        // giving "form"; "   form" keeps one blank since at most two go; "form.." loses one dot;
        // "form ." keeps its blank because blanks are removed before the dot.
        String[][] cases = {{"  form. ", "form"}, {"   form", " form"}, {"form..", "form."}, {"form .", "form "},
                {" ", ""}, {"", ""}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], WordsActivity.nettoyage(c[0]));
            assertEquals(c[0], c[1], PhrasesActivity.nettoyage(c[0]));
        }
    }

    @Test
    public void eachScreenButtonOpensItsScreen() throws Exception {
        // Neither screen plays sound, so the sound step does nothing and the player is null; only
        // the finishing of each screen is really checked.
        eachButtonStopsTheSoundAndOpensItsScreen(open(startApp(), "Words", WordsActivity.class), screen -> { }, () -> null);
        eachButtonStopsTheSoundAndOpensItsScreen(open(startApp(), "Phrases", PhrasesActivity.class), screen -> { }, () -> null);
    }
}
