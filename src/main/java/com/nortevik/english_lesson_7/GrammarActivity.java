package com.nortevik.english_lesson_7;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Lesson text screen. Tapping a phrase button plays its recording and shows its explanation;
 * tapping a word only shows its explanation.
 */
public class GrammarActivity extends AppCompatActivity {

    static int resId;
    static int resRaw;
    TextView monTextView;
    TextView linkInTrado;
    static MediaPlayer mp;
    ImageButton monImageBouton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(request);

        TextView myXmlContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());
        // Uses the same view as myXmlContent. Setting the link method after the scroll method
        // replaces it, which keeps links in the loaded HTML clickable.
        linkInTrado = (TextView) findViewById(R.id.zone_trado_scrollable);
        linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());

        playText();
    }


    /**
     * Scans res/xml/grammar for a word element whose text equals mot, ignoring case, and shows the
     * matching entry as HTML. After the match, the English text comes from the next element. Each
     * further language sits one element later, which is why each language repeats the same skip
     * sequence.
     */
    void lireXML(String mot) throws XmlPullParserException, IOException {

        TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        // on va chercher le fichier xml dans res/xml
        XmlResourceParser monFichierXML;
        monFichierXML = getResources().getXml(R.xml.grammar);

        // on fait la premiere lecture du fichier xml
        monFichierXML.next();

        // on recupere le type d'objet lu (START_TAG, TEXT..)
        int eventType = monFichierXML.getEventType();

        // on va parcourir tout le fichier xml jusqu'à la fin
        // c'est le but de la condition
        while (eventType != XmlPullParser.END_DOCUMENT) {

            // si le type d'objet lu est une balise debutante
            if(eventType==XmlPullParser.START_TAG) {
                // on recupere le nom de notre balise
                String name = monFichierXML.getName();
                // on teste son nom avec notre balise, ici on test 'word'
                if (name.equalsIgnoreCase("word")){
                    // on avance d'un objet grammaire
                    monFichierXML.next();
                    // a ce moment l'evenement suivant est du texte
                    // puis on teste si ce texte est égal à notre nom en parametre
                    if (monFichierXML.getText().equalsIgnoreCase(mot))
                    {
                        // si oui on avance de 2 balises
                        monFichierXML.nextTag();
                        // au moment de la 2eme balise , le texte in english est prêt
                        monFichierXML.nextTag();
                        // on avance encore de 1 objet pour recuperer le texte in english
                        monFichierXML.next();

                        // si langueChoisie == francais ; on recupere le texte in francais
                        if(TextActivity.langueChoisie == "francais"){
                            // One nextTag, nextTag, next triple moves from the current text to the
                            // text of the following element.
                            monFichierXML.nextTag();
                            monFichierXML.nextTag();
                            monFichierXML.next();
                        }

                        // si langueChoisie == espanol ; on recupere le texte in espanol
                        if(TextActivity.langueChoisie == "espanol"){
                            // Spanish is two elements past English, so the triple is repeated
                            // twice.
                            monFichierXML.nextTag();
                            monFichierXML.nextTag();
                            monFichierXML.next();
                            monFichierXML.nextTag();
                            monFichierXML.nextTag();
                            monFichierXML.next();
                        }

                        // si langueChoisie == chinois ; on recupere le texte in chinois
                        if(TextActivity.langueChoisie == "chinois"){
                            // Chinese is three elements past English.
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

                        // on stocke et on affiche notre contenu
                        monMessage.setText(Html.fromHtml(monFichierXML.getText()));
                    }
                }
            }
            // on avance au prochain evenement
            eventType = monFichierXML.next();
        }
        monFichierXML.close();
    }


    /**
     * Binds a tap on the view whose id is named mot, so the same name must exist as a view id and
     * as a word entry in the XML.
     */
    void playMot (String mot) {
        resId = getResources().getIdentifier(mot, "id", getPackageName());
        monTextView = (TextView) findViewById(resId);
        monTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    lireXML(mot);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * The name bouton serves three purposes: the button id, the raw sound and the XML word entry.
     * All three must exist under that same name.
     */
    void playButton (String bouton) {

        resId = getResources().getIdentifier(bouton, "id", getPackageName());
        monImageBouton = (ImageButton) findViewById(resId);
        monImageBouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous player is released before a new one is created, so taps on
                // different buttons do not overlap.
                stopPlaying();
                resRaw = getResources().getIdentifier(bouton, "raw", getPackageName());
                mp = MediaPlayer.create(GrammarActivity.this, resRaw);

                try {
                    lireXML(bouton);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The sound starts after the text lookup, so an XML error is only logged and the
                // recording still plays.
                mp.start();
            }
        });

    }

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
     * Attaches all handlers once, at creation. A name added to the layout needs its own line here.
     */
    void playText() {

        playButton("numero7");

        playMot("titre");

        playButton("phrase_1");
        playButton("phrase_2");
        playButton("phrase_3");
        playButton("phrase_4");

        playMot("i_would_like");

        playButton("phrase_5");
        playButton("phrase_6");
        playButton("phrase_7");
        playButton("phrase_8");
        playButton("phrase_9");
        playButton("phrase_10");
        playButton("phrase_11");
        playButton("phrase_12");
        playButton("phrase_13");
        playButton("phrase_14");
        playButton("phrase_15");

        playMot("simpler");

        playButton("phrase_16");
        playButton("phrase_17");
        playButton("phrase_18");
        playButton("phrase_19");
        playButton("phrase_20");
        playButton("phrase_21");
        playButton("phrase_22");
        playButton("phrase_23");
        playButton("phrase_24");
        playButton("phrase_25");
        playButton("phrase_26");
        playButton("phrase_27");
        playButton("phrase_28");
        playButton("phrase_29");
        playButton("phrase_30");
        playButton("phrase_31");
        playButton("phrase_32");
        playButton("phrase_33");
        playButton("phrase_34");

    }


    // Return to the TextActivity
    public void goToText(View view) {

        stopPlaying();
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

    // Start the GameActivity
    public void goToGame(View view) {

        stopPlaying();
        Intent intent = new Intent(this, GameActivity.class);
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
