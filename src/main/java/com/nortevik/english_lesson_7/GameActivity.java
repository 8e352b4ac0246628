/*
 * A hangman game over the lesson vocabulary. onCreate resets the round state and calls
 * ecouteursDeBoutons. That method wires the Select button through selectWord and each of the 26
 * letter views through playLetter. Select draws a word and lays out its blank slots. Each letter
 * tap reveals matches or advances the gallows image, and it ends the round on a full word or on
 * the tenth image. All game state lives in static fields, so it is shared by every instance of
 * this activity within the process, and the wins and losses tallies are never reset here.
 */
package com.nortevik.english_lesson_7;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends AppCompatActivity {

    /**
     * Scratch holder for resource ids looked up by name; playLetter and its listeners overwrite it
     * on every lookup.
     */
    static int resId;
    static int resRaw;
    TextView monTextView;
    /**
     * Static so stopPlaying can release a player started by a previous tap before a new one is
     * created.
     */
    static MediaPlayer mp;
    Button monBouton;

    /**
     * Entries appearing twice, such as "months", "want" and "would", are twice as likely to be
     * drawn. The longest entry, "clearinghouse", has 13 letters, which matches the 13 position
     * slots.
     */
    static final String[] MOTS = {"complete", "moving", "many", "things", "among", "must",
            "account", "goes", "agency", "good", "morning", "would", "like", "need", "know", "kind",
            "understand", "mean", "main", "checking", "saving", "difference", "deposit", "keep", "certain", "period",
            "months", "months", "during", "cannot", "withdraw", "money", "yields", "interest", "moment",
            "offer", "year", "accounts", "other", "simpler", "whenever", "want", "access", "anytime", "give",
            "checkbook", "expenditure", "purchase", "reason", "write", "cheque", "drawn", "from", "debited", "whoever",
            "credited", "clearinghouse", "simple", "want", "make", "initial", "euros", "would", "change", "into",
            "dollars", "new", "fine", "wire", "transfer", "will", "exchange", "euro", "makes", "get",
            "however", "because", "charge", "credit", "with", "form", "thank", "nice", "day", "goodbye",
            "savings"};

    static final String[] ALPHABET = {"A", "B", "C", "D", "E", "F", "G", "H", "I","J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * "vide" marks that no word has been drawn yet; letter taps check for it and only show a
     * prompt until Select is pressed.
     */
    static String mysteryWord = "vide";
    static int numberOfMots;
    static int numeroAuHasard;
    /**
     * Index of the gallows drawable "penduN", from 1 (empty) to 10 (lost).
     */
    static int numeroImage = 1;
    static boolean jeuFini = false;
    /**
     * Counts revealed slots, not distinct letters, so it can be compared directly with the word
     * length.
     */
    static int lettresDevinees = 0;
    /**
     * Kept across rounds and across new instances of this activity, since onCreate does not reset
     * it.
     */
    static int wins = 0;
    static int losses = 0;
    static Boolean maLettreAServi = false;

    /**
     * Grows across rounds because nothing shown clears it.
     */
    static ArrayList<CharSequence> lettresEssayees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(request);

        TextView myXmlContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // Static state survives a previous visit to this screen, so a new instance starts with no
        // word, a fresh image index and no finished game.
        mysteryWord = "vide";
        jeuFini = false;
        numeroImage = 1;
        lettresDevinees = 0;

        ecouteursDeBoutons();
    }


    /**
     * Registers a click listener on the letter view whose id name is given, for example "letterA".
     * The listener captures that view, so each of the 26 calls gets its own handler.
     */
    void playLetter(String letter) {
        resId = getResources().getIdentifier(letter, "id", getPackageName());
        monTextView = (TextView) findViewById(R.id.zone_trado_scrollable);
        final TextView maLettre = (TextView) findViewById(resId);
        maLettre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once a round is won or lost, taps do nothing until Select starts a new one.
                if (!jeuFini) {
                    if (!mysteryWord.equalsIgnoreCase("vide")) {
                        if (!lettresEssayees.contains(maLettre.getText())) {

                            maLettreAServi = false;
                            // Every occurrence is filled, so a repeated letter counts once per
                            // slot. With "GOOD", tapping O fills position2 and position3 and adds
                            // 2 to lettresDevinees.
                            for (int i = 0; i < mysteryWord.length(); i++) {
                                if ((String.valueOf(mysteryWord.charAt(i)).equals(maLettre.getText()))){
                                    // Position views are numbered from 1 (position1..position13),
                                    // while string indices start at 0.
                                    int j = i + 1;
                                    resId = getResources().getIdentifier("position"+j, "id", getPackageName());
                                    TextView lettreADeviner = (TextView) findViewById(resId);
                                    lettreADeviner.setText(maLettre.getText());
                                    maLettreAServi = true;
                                    lettresDevinees += 1;
                                }
                            }
                            // Blanking the tapped letter shows it has been used; selectWord writes
                            // the letters back at the next round.
                            maLettre.setText("");
                            lettresEssayees.add(maLettre.getText());
                            if (!maLettreAServi) {

                                // A miss advances the gallows. Starting from 1, misses 1 to 8 show
                                // pendu2 to pendu9, and the ninth miss reaches 10, showing pendu10
                                // and losing.
                                numeroImage += 1;
                                if (numeroImage < 10) {
                                    ImageView monImage = (ImageView) findViewById(R.id.imagePendu);
                                    int imageId = getResources().getIdentifier("pendu" + numeroImage, "drawable", getPackageName());
                                    monImage.setImageResource(imageId);
                                } else {
                                    ImageView monImage = (ImageView) findViewById(R.id.imagePendu);
                                    int imageId = getResources().getIdentifier("pendu10", "drawable", getPackageName());
                                    monImage.setImageResource(imageId);
                                    // Setting jeuFini stops further taps from changing the board
                                    // or the tallies.
                                    jeuFini = true;
                                    monTextView.setText(Html.fromHtml("<font color=\"red\">you lost</font>"));
                                    monTextView.append("\nthe word was " + mysteryWord);

                                    losses += 1;
                                    TextView nombrePertes = (TextView) findViewById(R.id.nr_losses);
                                    nombrePertes.setText(losses+"");
                                }
                            }

                            // All slots are filled when the revealed count equals the word length,
                            // for example 6 for "MOVING".
                            if(lettresDevinees == mysteryWord.length()) {
                                jeuFini = true;
                                Random random = new Random();
                                int randomIndex = random.nextInt(3);
                                if (randomIndex == 0) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">bravo!</font>"));
                                } else if (randomIndex == 1) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">fantastic!</font>"));
                                } else if (randomIndex == 2) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">you won</font>"));
                                }
                                monTextView.append("\nthe word was indeed "+mysteryWord);
                                // The word was uppercased on selection, so it is lowercased back
                                // to form the raw resource name, for example "moving1".
                                String son = mysteryWord.toLowerCase()+"1";
                                // Releases any player still running before the static field is
                                // replaced.
                                stopPlaying();
                                resRaw = getResources().getIdentifier(son, "raw", getPackageName());
                                mp = MediaPlayer.create(GameActivity.this, resRaw);
                                mp.start();

                                wins += 1;
                                TextView nombreGains = (TextView) findViewById(R.id.nr_wins);
                                nombreGains.setText(wins+"");

                            }
                        }
                    } else {
                        monTextView.setText("click on Select word first");
                    }

                }
            }
        });
    }


    /**
     * Stops and releases the shared player and clears the field, so repeated calls after the first
     * do nothing.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        // the player is static: leaving with the back key would otherwise keep it playing
        stopPlaying();
        super.onDestroy();
    }


    /**
     * Only attaches the Select listener; the drawing, slot layout and resets happen on each click.
     */
    void selectWord() {

        numberOfMots = MOTS.length;
        monBouton = (Button) findViewById(R.id.buttonSelect);
        monTextView = (TextView) findViewById(R.id.zone_trado_scrollable);
        monBouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jeuFini = false;
                numeroImage = 1;
                lettresDevinees = 0;
                monTextView.setText("");
                ImageView monImage = (ImageView) findViewById(R.id.imagePendu);
                int imageId = getResources().getIdentifier("pendu1", "drawable", getPackageName());
                monImage.setImageResource(imageId);

                Random rand = new Random();
                // nextInt(MOTS.length) returns 0 to length-1, so every index is valid.
                numeroAuHasard = rand.nextInt(MOTS.length);
                mysteryWord = MOTS[numeroAuHasard];
                // The alphabet views hold uppercase letters, so the word is uppercased to make the
                // per-character comparison in playLetter match.
                mysteryWord = mysteryWord.toUpperCase();

                int resId;
                TextView maLettre;
                // Thirteen position slots: one underscore per letter of the word, and the rest
                // blanked.
                for (int i = 1; i <= 13; i++) {
                    resId = getResources().getIdentifier("position"+i, "id", getPackageName());
                    maLettre = (TextView) findViewById(resId);
                    // For "MOVING" (length 6), slots 1 to 6 show "_" and slots 7 to 13 are
                    // emptied, clearing letters left over from the previous round.
                    if (i <= mysteryWord.length()) {
                        maLettre.setText("_");
                    } else {
                        maLettre.setText("");
                    }
                }

                int resId1;
                TextView lettreAlphabet;
                // Restores every letter that playLetter blanked in the previous round, using the
                // same "letter"+X id names that ecouteursDeBoutons wires.
                for (String letter : ALPHABET) {
                    resId1 = getResources().getIdentifier("letter"+letter, "id", getPackageName());
                    lettreAlphabet = (TextView) findViewById(resId1);
                    lettreAlphabet.setText(letter);
                }

            }
        });
    }


    /**
     * selectWord runs before the letter wiring, but order does not matter here, since each call
     * only registers a listener and nothing runs until the user taps.
     */
    private void ecouteursDeBoutons() {

        selectWord();

        playLetter("letterA");
        playLetter("letterB");
        playLetter("letterC");
        playLetter("letterD");
        playLetter("letterE");
        playLetter("letterF");
        playLetter("letterG");
        playLetter("letterH");
        playLetter("letterI");
        playLetter("letterJ");
        playLetter("letterK");
        playLetter("letterL");
        playLetter("letterM");
        playLetter("letterN");
        playLetter("letterO");
        playLetter("letterP");
        playLetter("letterQ");
        playLetter("letterR");
        playLetter("letterS");
        playLetter("letterT");
        playLetter("letterU");
        playLetter("letterV");
        playLetter("letterW");
        playLetter("letterX");
        playLetter("letterY");
        playLetter("letterZ");

        }

    // Return to the TextActivity
    public void goToText(View view) {

        stopPlaying();
        finish();

    }

    // Start the GrammarActivity
    public void goToGrammar(View view) {

        // The player is stopped before leaving, and finish removes this screen, so the back key
        // does not return to the finished game.
        stopPlaying();
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
        finish();

    }

    // Start the ExercisesActivity
    public void goToExercises(View view) {

        stopPlaying();
        Intent intent = new Intent(this, ExercisesActivity.class);
        startActivity(intent);
        finish();

    }

    // Start the ReviewActivity
    public void goToReview(View view) {

        stopPlaying();
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        finish();

    }

    // Start the WordsActivity
    public void goToWords(View view) {

        stopPlaying();
        Intent intent = new Intent(this, WordsActivity.class);
        startActivity(intent);
        finish();

    }

    // Start the PhrasesActivity
    public void goToPhrases(View view) {

        stopPlaying();
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
        finish();

    }

    // Start the SpellingActivity
    public void goToSpelling(View view) {

        stopPlaying();
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
        finish();

    }

}
