/*
 * Runs a vocabulary screen with four answer rows, where each row's check button compares the typed
 * text against fixed expected English words. onCreate loads the layout, requests a banner ad,
 * makes the shared feedback area scrollable, then attaches a check listener and a clear listener
 * to each row. Each check listener reads its own field, rejects empty input, normalizes the text
 * with nettoyage and writes a colored verdict into the one feedback view shared by all rows, so
 * the latest click replaces earlier feedback. The static helpers do the normalization, and the
 * goTo methods switch to other lesson screens.
 */
package com.nortevik.english_lesson_7;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WordsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, otherwise those lookups find no
        // views and the casts and listener calls that follow would fail.
        setContentView(R.layout.activity_words);

        // AdMob
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Builds an ad request that also marks one device id as a test device, then loads a banner
        // into the ad view taken from the layout.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        // making the translation area scrollable
        TextView myXmlContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        // ScrollingMovementMethod lets the TextView scroll its own text when it is taller than the
        // view, which matters for the longer partial-credit messages.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // Each pair wires the check and clear buttons of one row; the pairs share nothing but the
        // feedback view, so their order does not matter, but all must run after setContentView.
        bouton1();
        clear1();
        bouton2();
        clear2();
        bouton3();
        clear3();
        bouton4();
        clear4();
    }

    /**
     * Row 1 accepts only "checking" and has no partial-credit case, unlike rows 2 and 3.
     */
    public void bouton1() {
        Button boutonGenerique = (Button) findViewById(R.id.word1_check);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word1_solution);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test runs on the raw text, before normalization, so a field
                // holding only blanks passes it: "  " becomes "" through nettoyage and is marked
                // wrong instead of asking for an answer.
                String maSolutionNettoyee = maSolution.getText().toString();
                if(maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else {
                    maSolutionNettoyee = WordsActivity.nettoyage(maSolutionNettoyee);
                    // Comparison ignores case, so after nettoyage both "Checking" and " CHECKING."
                    // count as right.
                    if (maSolutionNettoyee.equalsIgnoreCase("checking")) {
                        // Html.fromHtml turns the font tag into a colored span: blue marks right,
                        // red wrong, and purple the partial answers in rows 2 and 3.
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    } else {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }
            }
        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }
    /**
     * Empties both the shared feedback area and row 1's field; since feedback is shared, clearing
     * any row also erases a verdict left by another row.
     */
    public void clear1() {
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image1);
        final EditText maSolution = (EditText) findViewById(R.id.word1_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }
    public void bouton2() {
        Button boutonGenerique = (Button) findViewById(R.id.word2_check);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word2_solution);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if(maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else {
                    maSolutionNettoyee = WordsActivity.nettoyage(maSolutionNettoyee);
                    // Rows 2 to 4 follow the same check pattern as row 1 and differ only in their
                    // view ids and expected words.
                    if (maSolutionNettoyee.equalsIgnoreCase("savings")) {
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    } else if (maSolutionNettoyee.equalsIgnoreCase("saving")){
                        monMessage.setText(Html.fromHtml("<font color=\"purple\">more or less</font>: the correct answer is 'savings', with an 's'."));
                    } else {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }
            }
        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }
    public void clear2() {
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image2);
        final EditText maSolution = (EditText) findViewById(R.id.word2_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }
    public void bouton3() {
        Button boutonGenerique = (Button) findViewById(R.id.word3_check);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word3_solution);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if(maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else {
                    maSolutionNettoyee = WordsActivity.nettoyage(maSolutionNettoyee);
                    // nettoyage already removes one trailing dot, so the dotted form here only
                    // matches input ending in two dots, such as "whenever you want.." becoming
                    // "whenever you want.".
                    if ((maSolutionNettoyee.equalsIgnoreCase("whenever you want"))||(maSolutionNettoyee.equalsIgnoreCase("whenever you want."))) {
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    } else if (maSolutionNettoyee.equalsIgnoreCase("whenever")||(maSolutionNettoyee.equalsIgnoreCase("whenever."))){
                        monMessage.setText(Html.fromHtml("<font color=\"purple\">more or less</font>: please follow the text; the correct answer is 'whenever you want'."));
                    } else {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }
            }
        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }
    public void clear3() {
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image3);
        final EditText maSolution = (EditText) findViewById(R.id.word3_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }
    public void bouton4() {
        Button boutonGenerique = (Button) findViewById(R.id.word4_check);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word4_solution);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if(maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else {
                    maSolutionNettoyee = WordsActivity.nettoyage(maSolutionNettoyee);
                    // Row 4 expects "form" with no partial case; "forms" is judged wrong.
                    if (maSolutionNettoyee.equalsIgnoreCase("form")) {
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    } else {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }
            }
        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }
    public void clear4() {
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image4);
        final EditText maSolution = (EditText) findViewById(R.id.word4_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }


    // strips up to two blanks on each side, then one trailing dot
    public static String nettoyage(String phrase){
        // Blanks are trimmed before the dot so a dot followed by a space still goes: "form. "
        // becomes "form." and then "form", whereas in the other order the dot would not be last
        // and would stay.
        phrase = trimDot (trimBlanks(phrase));
        return phrase;
    }

    /**
     * Removes at most two spaces from the end, then at most two from the start, testing length
     * before each charAt so an empty or all-space string never indexes out of range; "   abc"
     * keeps one leading space as " abc", and only the space character counts, so tabs stay.
     */
    public static String trimBlanks(String phrase){
        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1) == ' '){
            phrase = phrase.substring(0, phrase.length()-1);
        }
        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1) == ' '){
            phrase = phrase.substring(0, phrase.length()-1);
        }
        if (phrase.length() > 0 && phrase.charAt(0) == ' '){
            phrase = phrase.substring(1, phrase.length());
        }
        if (phrase.length() > 0 && phrase.charAt(0) == ' '){
            phrase = phrase.substring(1, phrase.length());
        }
        return phrase;
    }

    public static String trimDot(String phrase){
        // Removes one dot only: "form.." becomes "form.", and an empty string is returned
        // unchanged.
        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1) == '.'){
            phrase = phrase.substring(0, phrase.length()-1);
        }
        return phrase;
    }

    // navigation
    public void goToText(View view) {
        // Starts nothing and just closes this screen, so whatever activity sits below it in the
        // back stack comes back into view.
        finish();
    }
    public void goToGrammar(View view) {
        // Each remaining navigation method starts its target screen and then finishes this one, so
        // pressing back from the target does not return to this screen.
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToExercises(View view) {
        Intent intent = new Intent(this, ExercisesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToReview(View view) {
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToGame(View view) {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToPhrases(View view) {
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToSpelling(View view) {
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
        finish();
    }
}
