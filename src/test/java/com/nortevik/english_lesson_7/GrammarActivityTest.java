/*
 * Checks the grammar screen, reached after a language is picked on the launcher screen. Sentence
 * buttons are expected to play a sound and show a note in the picked language in the shared
 * message area, while word and title taps show a note and start no player.
 */
package com.nortevik.english_lesson_7;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GrammarActivityTest extends Screens {

    private GrammarActivity grammarIn(String language) throws Exception {
        TextActivity app = startApp();
        tap(app, language);
        return open(app, "Grammar", GrammarActivity.class);
    }

    @Test
    public void aSentenceButtonPlaysItAndShowsItsNoteInTheChosenLanguage() throws Exception {
        GrammarActivity grammar = grammarIn("chinois");
        tap(grammar, "phrase_2");
        assertTrue(GrammarActivity.mp.isPlaying());
        // Only the start of the note is compared, so the rest of the note can change without
        // breaking the test.
        assertTrue(trado(grammar), trado(grammar).startsWith("must + 动词原形"));
    }

    @Test
    public void aWordShowsItsNoteWithNoSound() throws Exception {
        GrammarActivity grammar = grammarIn("francais");
        tap(grammar, "i_would_like");
        assertTrue(trado(grammar), trado(grammar).startsWith("I would like\nForme polie de « want »"));
        tap(grammar, "simpler");
        assertTrue(trado(grammar), trado(grammar).startsWith("simpler\nComparatif des adjectifs courts"));
        tap(grammar, "titre");
        assertTrue(trado(grammar), trado(grammar).startsWith("At the bank : à la banque."));
        // mp is still null because the setup reset it and none of the three taps created a player.
        assertNull(GrammarActivity.mp);
    }

    @Test
    public void eachScreenButtonStopsTheSoundAndOpensItsScreen() throws Exception {
        eachButtonStopsTheSoundAndOpensItsScreen(grammarIn("english"), grammar -> tap(grammar, "phrase_1"), () -> GrammarActivity.mp);
    }
}
