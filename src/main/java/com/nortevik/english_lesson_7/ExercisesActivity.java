/*
 * Runs a lesson screen of ten sentence-building exercises. onCreate calls playText, which gives
 * each exercise three kinds of wiring: an audio button (playButton), word tiles that append to an
 * answer field (addMot) and a Check button (check). The audio button and Check both stop the
 * shared static MediaPlayer, create a new one from a raw resource named after the exercise, and
 * show that exercise's explanation in the single scrollable text zone through lireXML. Check
 * cleans the typed answer with nettoyage, compares it to the expected sentence and then either
 * plays the audio or writes both answers into that zone. The goTo handlers stop playback before
 * leaving for another lesson screen.
 */
package com.nortevik.english_lesson_7;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExercisesActivity extends AppCompatActivity {

    /**
     * These fields keep only the most recently bound view or id, so listeners must not rely
     * on them pointing at their own exercise.
     */
    ImageButton monImageBouton;
    TextView monAffichage;
    TextView linkInTrado;
    Button monBouton;

    static int resId;
    static int resId_check;
    static int resRaw;
    /**
     * Static, so one player is shared by every listener and outlives the activity instance;
     * stopPlaying is the one place it is released and cleared.
     */
    static MediaPlayer mp;
    /**
     * Written by each Check click before it is compared, so it holds the last checked answer of
     * whichever exercise ran most recently.
     */
    static String maSolutionNettoyee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);

        // Gather the publisher ad request by building and initializing it.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                .build();
        mAdView.loadAd(request);

        // make the text scrollable
        TextView myXmlContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        // playText runs between the two setMovementMethod calls, so every listener is already
        // bound before the zone is switched to link handling.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());
        playText();

        // make links in the text clickable
        linkInTrado = (TextView) findViewById(R.id.zone_trado_scrollable);
        // Same view as myXmlContent, so this replaces the scrolling method set above;
        // LinkMovementMethod extends ScrollingMovementMethod, so the text still scrolls.
        linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Scans the whole exercises XML for a word element whose text equals mot, ignoring case. On a
     * match it shows the text of a following sibling element chosen by TextActivity.langueChoisie.
     * The scan goes on to the end of the document, so if a word appears twice, the last match is
     * what stays on screen.
     */
    void lireXML(String mot) throws XmlPullParserException, IOException{
        monAffichage = (TextView) findViewById(R.id.zone_trado_scrollable);
        XmlResourceParser monFichierXML = getResources().getXml(R.xml.exercises);
        // Steps past START_DOCUMENT so the loop starts at the first real event.
        monFichierXML.next();
        int eventType = monFichierXML.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && monFichierXML.getName().equalsIgnoreCase("word"))
            {
                // check if this the word I want
                monFichierXML.next();
                // After next() the parser is on the word's text; the whole text must match the
                // key, so surrounding whitespace in the XML would prevent a match.
                if (monFichierXML.getText().equalsIgnoreCase(mot)) {

                    // move to the explanations in English
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    // then in French if this is the language I chose
                    if (TextActivity.langueChoisie == "francais") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }
                    // then in Spanish if this is the language I chose
                    if (TextActivity.langueChoisie == "espanol") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }
                    // then in Chinese if this is the language I chose
                    if (TextActivity.langueChoisie == "chinois") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }
                    // The explanation is treated as HTML, so markup in the XML text is rendered
                    // and links in it become clickable through the LinkMovementMethod.
                    monAffichage.setText(Html.fromHtml(monFichierXML.getText()));
                }
            }
            // Continues from wherever the hops above left the parser, not from the word element.
            eventType = monFichierXML.next();
        }
        monFichierXML.close();

    }

    /**
     * Uses one name for three lookups: the ImageButton id, the raw audio resource and the XML word
     * key. For example, "exercise_a1" needs an id, a raw file and a word entry all spelled that
     * way.
     */
    void playButton(final String bouton) {
        monAffichage = (TextView) findViewById(R.id.zone_trado_scrollable);
        resId = this.getResources().getIdentifier(bouton, "id", this.getPackageName());
        monImageBouton = (ImageButton) findViewById(resId);
        monImageBouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // stop current recording if any
                stopPlaying();

                // find word raw file
                resRaw = ExercisesActivity.this.getResources().getIdentifier(bouton, "raw", ExercisesActivity.this.getPackageName());
                mp = MediaPlayer.create(ExercisesActivity.this, resRaw);
                try {
                    lireXML(bouton);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Playback starts after the explanation is displayed, so text and audio appear
                // together.
                mp.start();
            }
        });
    }

    /**
     * Calling this again after it runs does nothing, because it nulls the player.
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
     * Binds the tile whose id is exo + "_" + mot, for example "exo_a1_He", to append text to that
     * exercise's exo + "_solution" field.
     */
    void addMot(String exo, final String mot){

        Resources res = this.getResources();
        int resId_mot = res.getIdentifier(exo + "_" + mot, "id", this.getPackageName());
        TextView monTextView = (TextView) findViewById(resId_mot);

        // link the word with the solution zone
        int resId_solution = res.getIdentifier(exo + "_solution", "id", this.getPackageName());
        final EditText maSolution = (EditText) findViewById(resId_solution);

        monTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every ordinary word is appended with a leading space, so a built answer always
                // starts with a blank. "QM" appends "?" with no space, so tapping want then QM
                // gives "want?". The other special tokens map their id suffix to the displayed
                // spelling.
                if (mot=="QM") maSolution.append("?");
                else if (mot=="o_clock") maSolution.append(" o\'clock");
                else if (mot=="Francois") maSolution.append(" François");
                else if (mot=="Margaret_s") maSolution.append(" Margaret's");
                else maSolution.append(" "+mot);
            }
        });
    }

    /**
     * Binds exo + "_check" to compare the exo + "_solution" field with solution. Every click also
     * loads and displays the exercise explanation and prepares its audio, whatever the outcome.
     */
    void check(String exo, final String solution){
        monAffichage = (TextView) findViewById(R.id.zone_trado_scrollable);

        // link the Check button with the color effect
        resId_check = getResources().getIdentifier(exo + "_check", "id", this.getPackageName());
        monBouton = (Button) findViewById(resId_check);

        // get the user solution
        int resId_solution = getResources().getIdentifier(exo + "_solution", "id", this.getPackageName());
        final EditText maSolution = (EditText) findViewById(resId_solution);

        monBouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // if the solution is just blanks
                if (  maSolution.getText().toString().equals("")
                        || maSolution.getText().toString().equals(" ")
                        || maSolution.getText().toString().equals("  ")
                        || maSolution.getText().toString().equals("   ")
                        || maSolution.getText().toString().equals("    "))
                {
                    maSolutionNettoyee = "";
                }
                else{
                    maSolutionNettoyee = maSolution.getText().toString();
                    // clean user solution
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                }
                // stop current recording if any
                stopPlaying();

                // find exercise raw file
                resRaw = ExercisesActivity.this.getResources().getIdentifier("exercise"+exo.substring(3), "raw", ExercisesActivity.this.getPackageName());

                mp = MediaPlayer.create(ExercisesActivity.this, resRaw);
                try {
                    lireXML("exercise" + exo.substring(3));
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // These rewrites accept typed variants: a space before "?", a different word order
                // or "$ 1000" and the spelled-out amount are mapped to the exact expected sentence
                // before the comparison.
                if (maSolutionNettoyee.equalsIgnoreCase("What kind does he want ?")) maSolutionNettoyee = "What kind does he want?";
                if (maSolutionNettoyee.equalsIgnoreCase("What is the other kind ?")) maSolutionNettoyee = "What is the other kind?";
                if (maSolutionNettoyee.equalsIgnoreCase("do you want to open a savings account ?")) maSolutionNettoyee = "do you want to open a savings account?";
                if (maSolutionNettoyee.equalsIgnoreCase("he wants to make a gift to them")) maSolutionNettoyee = "he wants to make them a gift";
                if (maSolutionNettoyee.equalsIgnoreCase("you can wire transfer one thousand dollars to him")
                        || maSolutionNettoyee.equalsIgnoreCase("you can wire transfer $ 1000 to him")) maSolutionNettoyee = "you can wire transfer $1000 to him";

                // Case-insensitive, so "he will open a bank account" passes for exo_a1.
                if (maSolutionNettoyee.equalsIgnoreCase(solution))
                    mp.start();
                else { // effectuer des changements de couleur si pas correct
                    // Overwrites the explanation lireXML just displayed. The prepared player is
                    // not started and stays in mp until the next stopPlaying.
                    monAffichage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    monAffichage.append("\nthe correct solution was " + solution);
                    // Shows the raw field text, not the cleaned version that was compared.
                    monAffichage.append("\nbut yours was " + maSolution.getText().toString());
                }
            }
        });
    }

    /**
     * Each block wires one exercise in the same order: audio button, word tiles, then Check. Every
     * id built from these names must exist in the layout, and the expected sentence must match
     * what the tiles can produce once the leading blank is stripped.
     */
    void playText(){

        playButton("exercise_a1");
        addMot("exo_a1", "He"); addMot("exo_a1", "will"); addMot("exo_a1", "open");
        addMot("exo_a1", "a"); addMot("exo_a1", "bank"); addMot("exo_a1", "account");
        check("exo_a1","He will open a bank account");

        playButton("exercise_a2");
        addMot("exo_a2", "What"); addMot("exo_a2", "kind"); addMot("exo_a2", "does");
        addMot("exo_a2", "he"); addMot("exo_a2", "want"); addMot("exo_a2", "QM");
        check("exo_a2","What kind does he want?");

        playButton("exercise_a3");
        addMot("exo_a3", "You"); addMot("exo_a3", "cannot"); addMot("exo_a3", "withdraw");
        addMot("exo_a3", "your"); addMot("exo_a3", "money");
        check("exo_a3","You cannot withdraw your money");

        playButton("exercise_a4");
        addMot("exo_a4", "It"); addMot("exo_a4", "yields"); addMot("exo_a4", "interest");
        check("exo_a4","It yields interest");

        playButton("exercise_a5");
        addMot("exo_a5", "What"); addMot("exo_a5", "is"); addMot("exo_a5", "the");
        addMot("exo_a5", "other"); addMot("exo_a5", "kind"); addMot("exo_a5", "QM");
        check("exo_a5","What is the other kind?");

        playButton("exercise_a6");
        addMot("exo_a6", "you");
        addMot("exo_a6", "can");
        addMot("exo_a6", "wire");
        addMot("exo_a6", "transfer");
        addMot("exo_a6", "$1000");
        addMot("exo_a6", "to");
        addMot("exo_a6", "him");
        check("exo_a6", "you can wire transfer $1000 to him");

        playButton("exercise_a7");
        addMot("exo_a7", "we");
        addMot("exo_a7", "will");
        addMot("exo_a7", "credit");
        addMot("exo_a7", "your");
        addMot("exo_a7", "account");
        check("exo_a7", "we will credit your account");

        playButton("exercise_a8");
        addMot("exo_a8", "do");
        addMot("exo_a8", "you");
        addMot("exo_a8", "want");
        addMot("exo_a8", "to");
        addMot("exo_a8", "open");
        addMot("exo_a8", "a");
        addMot("exo_a8", "savings");
        addMot("exo_a8", "account");
        addMot("exo_a8", "QM");
        check("exo_a8", "do you want to open a savings account?");

        playButton("exercise_a9");
        addMot("exo_a9", "she");
        addMot("exo_a9", "must");
        addMot("exo_a9", "fill");
        addMot("exo_a9", "out");
        addMot("exo_a9", "this");
        addMot("exo_a9", "form");
        check("exo_a9", "she must fill out this form");

        playButton("exercise_a10");
        addMot("exo_a10", "have");
        addMot("exo_a10", "a");
        addMot("exo_a10", "nice");
        addMot("exo_a10", "day");
        check("exo_a10", "have a nice day");
    }

    /**
     * Strips up to two leading and two trailing blanks, then one final dot. For example, "  he
     * left. " becomes "  he left." after the trailing blank, "he left." after the leading ones and
     * "he left" after trimDot. "word ." keeps its blank, because the dot hides it from trimBlanks
     * and is removed only afterwards.
     */
    public static String nettoyage(String phrase){
        phrase = trimBlanks(phrase);
        phrase = trimDot(phrase);
        return phrase;
    }

    /**
     * Removes at most two blanks from each end, the trailing ones first. The string must keep at
     * least one character after each removal, because every check indexes it.
     */
    public static String trimBlanks(String phrase){
        // enlever le blanc final
        if (phrase.charAt(phrase.length()-1) == ' ')
            phrase = phrase.substring(0, phrase.length()-1);
        // enlever le blanc final
        if (phrase.charAt(phrase.length()-1) == ' ')
            phrase = phrase.substring(0, phrase.length()-1);
        // enlever le blanc en 1
        if (phrase.charAt(0) == ' ')
            phrase = phrase.substring(1, phrase.length());
        // enlever le blanc en 1
        if (phrase.charAt(0) == ' ')
            phrase = phrase.substring(1, phrase.length());
        return phrase;
    }

    /**
     * Removes only a single final dot, so "ok.." becomes "ok.".
     */
    public static String trimDot(String phrase){
        if (phrase.charAt(phrase.length()-1) == '.')
            phrase = phrase.substring(0, phrase.length()-1);
        return phrase;
    }

    /**
     * Only finishes, so the screen below it in the back stack shows again, with the shared player
     * already stopped.
     */
    public void goToText(View view) {
        stopPlaying();
        finish();
    }

    /**
     * Each of these handlers starts the target screen and then finishes this one, so pressing back
     * from the target does not return here.
     */
    public void goToGrammar(View view) {
        stopPlaying();
        Intent intent = new Intent(ExercisesActivity.this, GrammarActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToReview(View view) {
        stopPlaying();
        Intent intent = new Intent(ExercisesActivity.this, ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToGame(View view) {
        stopPlaying();
        Intent intent = new Intent(ExercisesActivity.this, GameActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToWords(View view) {
        stopPlaying();
        Intent intent = new Intent(ExercisesActivity.this, WordsActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToPhrases(View view) {
        stopPlaying();
        Intent intent = new Intent(ExercisesActivity.this, PhrasesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToSpelling(View view) {
        stopPlaying();
        Intent intent = new Intent(ExercisesActivity.this, SpellingActivity.class);
        startActivity(intent);
        finish();
    }
}
