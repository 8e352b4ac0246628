/*
 * Checks the exercises screen, reached by starting the app, choosing a language radio button on
 * the launcher screen, then tapping the Exercises button. Answers are typed into an exercise's
 * solution field and graded by its check button, and the shared message area tells the result: a
 * message starting with "wrong" counts as a failed answer. Tests also read the static media player
 * of the screen to see whether a sound is playing.
 */
package com.nortevik.english_lesson_7;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExercisesActivityTest extends Screens {

    /**
     * The language is tapped on the launcher screen before Exercises is opened, so the exercises
     * screen starts with that language already chosen.
     */
    private ExercisesActivity exercisesIn(String language) throws Exception {
        TextActivity app = startApp();
        tap(app, language);
        return open(app, "Exercises", ExercisesActivity.class);
    }

    /** Types answer into exercise exo, checks it and tells whether it was graded right. */
    private static boolean graded(ExercisesActivity screen, String exo, String answer) {
        type(screen, exo + "_solution", answer);
        tap(screen, exo + "_check");
        // Grading is inferred from the message text alone: anything not starting with "wrong"
        // counts as right, so a change to that wording would flip every result.
        return !trado(screen).startsWith("wrong");
    }

    @Test
    public void aPlayButtonPlaysTheExerciseAndShowsItsText() throws Exception {
        ExercisesActivity exercises = exercisesIn("espanol");
        tap(exercises, "exercise_a3");
        assertTrue(ExercisesActivity.mp.isPlaying());
        assertEquals("No puede retirar su dinero.", trado(exercises));
    }

    @Test
    public void tilesBuildTheAnswerAndTheQuestionMarkTakesNoSpace() throws Exception {
        ExercisesActivity exercises = exercisesIn("english");
        for (String tile : new String[] {"What", "kind", "does", "he", "want", "QM"}) {
            tap(exercises, "exo_a2_" + tile);
        }
        // Each word tile adds a blank before its word, hence the leading blank, while the QM tile
        // adds "?" with no blank before it.
        assertEquals(" What kind does he want?", text(exercises, "exo_a2_solution"));
        tap(exercises, "exo_a2_check");
        // On a right answer the message shows the trimmed sentence and its sound starts.
        assertEquals("What kind does he want?", trado(exercises));
        assertTrue(ExercisesActivity.mp.isPlaying());
    }

    @Test
    public void aWrongAnswerShowsTheSolutionAndTheAnswerAsTyped() throws Exception {
        ExercisesActivity exercises = exercisesIn("english");
        assertFalse(graded(exercises, "exo_a1", " he opens a bank account. "));
        // The message echoes the answer exactly as typed, so its leading blank and final dot stay,
        // which gives two blanks after "was".
        assertEquals("wrong\nthe correct solution was He will open a bank account\nbut yours was  he opens a bank account. ", trado(exercises));
        assertFalse(ExercisesActivity.mp.isPlaying());
    }

    @Test
    public void checkTrimsBlanksAndOneDotIgnoresCaseAndAcceptsTheRewrites() throws Exception {
        ExercisesActivity exercises = exercisesIn("english");
        // These cases pin the grading rule: outer blanks are trimmed, case is ignored, one final
        // dot is dropped but a second is not, a doubled inner blank fails, and accepted rewrites
        // such as a spaced "?" or "$ 1000" for "one thousand dollars" pass.
        assertTrue(graded(exercises, "exo_a1", "  he will OPEN a bank account.  "));
        assertFalse(graded(exercises, "exo_a1", "He will open a bank account.."));
        assertFalse(graded(exercises, "exo_a1", "He will open a  bank account"));
        assertTrue(graded(exercises, "exo_a5", "What is the other kind ?"));
        assertTrue(graded(exercises, "exo_a6", "you can wire transfer one thousand dollars to him"));
        assertTrue(graded(exercises, "exo_a6", "you can wire transfer $ 1000 to him."));
        assertTrue(graded(exercises, "exo_a8", " do you want to open a savings account ?"));
    }

    @Test
    public void anEmptyOrBlankAnswerIsGradedWrong() throws Exception {
        ExercisesActivity exercises = exercisesIn("english");
        // From empty up to six blanks, each answer must be graded wrong, so trimming cannot turn a
        // blank answer into a match.
        for (String blank : new String[] {"", " ", "    ", "      "}) {
            assertFalse(graded(exercises, "exo_a4", blank));
        }
    }

    @Test
    public void eachScreenButtonStopsTheSoundAndOpensItsScreen() throws Exception {
        // Tapping exercise_a1 starts a sound on each fresh copy, so the helper can check that
        // every screen button clears ExercisesActivity.mp.
        eachButtonStopsTheSoundAndOpensItsScreen(exercisesIn("english"), screen -> tap(screen, "exercise_a1"), () -> ExercisesActivity.mp);
    }
}
