package com.nortevik.english_lesson_7;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class TextActivity extends AppCompatActivity {

    // déclaration d'une raw
    static int resRaw;

    // déclaration d'un id
    static int resId;

    // déclaration d'un fichier son
    static MediaPlayer mp;

    // déclaration d'une textview
    TextView monTextView;

    // déclaration d'un boutonRadio
    RadioButton monBoutonRadio;

    // déclaration de la langue choisie
    static public String langueChoisie = "francais";

    // déclarations utiles pour l'ouverture des menus et des autres applis
    static String numeroLesson;
    Button boutonGenerique;
    TextView monMessage;
    TextView linkInTrado;
    static String nomPackageALancer;
    static String nomPackageALancerNoAds;
    ImageButton monImageBouton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super
        super.onCreate(savedInstanceState);
        // layout
        setContentView(R.layout.activity_text);
        // scroll down en faisant remonter le début du texte
        TextView myContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        // The scrolling method set here is replaced on line 79, and LinkMovementMethod also
        // scrolls. Keeping both lines in this order gives scrolling and clickable links.
        myContent.setMovementMethod(new ScrollingMovementMethod());
        // vérifie le bouton radio en fonction de la langue choisie par défaut lors du lancement de l'appli
        verifLangue();
        // fait apparaître le bouton menu et ses liens vers les autres applis
        openMenu();
        // open a lesson
        openLesson("lesson6");
        // open a lesson
        openLesson("lesson8");
        // to make active links inside a TextView
        linkInTrado = (TextView) findViewById(R.id.zone_trado_scrollable);
        linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());
        // animation
        try {
            // overture de XML avec le mot clé
            lireXML("warning_sounds");
            // The text fades from invisible to fully visible over 1500 ms, then reverses,
            // repeating without end after a 500 ms start delay.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(500);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            myContent.startAnimation(anim);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // enregistrement des clics sur les mots et les phrases en arrière-plan
        AttenteTask attente = new AttenteTask();
        attente.execute();
        // remove animation after 12 sec
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    lireXML("end_warning_sounds");
                    // clearAnimation stops the infinite blink; without it the text would blink for
                    // as long as the screen stays open.
                    myContent.clearAnimation();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 12000);
    }

    // la méthode qui traite les click de boutons radio et qui choisit la langue en conséquence

    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.english:
                if (checked)
                    langueChoisie = "english";
                break;
            case R.id.francais:
                if (checked)
                    langueChoisie = "francais";
                break;
            case R.id.espanol:
                if (checked)
                    langueChoisie = "espanol";
                break;
            case R.id.chinois:
                if (checked)
                    langueChoisie = "chinois";
                break;
        }
    }

    // méthode de vérification des boutons Radio au lancement de l'appli

    void verifLangue() {
        if (langueChoisie == "english") {
            monBoutonRadio = (RadioButton) findViewById(R.id.english);
            monBoutonRadio.setChecked(true);
        } else if (langueChoisie == "espanol") {
            monBoutonRadio = (RadioButton) findViewById(R.id.espanol);
            monBoutonRadio.setChecked(true);
        } else if (langueChoisie == "chinois") {
            monBoutonRadio = (RadioButton) findViewById(R.id.chinois);
            monBoutonRadio.setChecked(true);
        } else {
            monBoutonRadio = (RadioButton) findViewById(R.id.francais);
            monBoutonRadio.setChecked(true);
        }
    }

    /* ***********************************************************
    methode pour lire automatiquement tous les fichiers XML qui contiennent le word_text_to_play
     */

    void lireXML(String mot) throws XmlPullParserException, IOException {

        // déclaration de la zone de texte en français
        TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        // déclaration de l'xml à lire
        XmlResourceParser monFichierXML = this.getResources().getXml(R.xml.text);

        // se positionner sur le premier mot
        int monTag = monFichierXML.next();

            // la boucle déclenchée en cas de clic sur un mot pour afficher la zone contenant le texte
            while (monTag != XmlResourceParser.END_DOCUMENT) {

                // The event type is read again because the branch above may have moved the parser
                // past the event returned by next().
                monTag = monFichierXML.getEventType();
                if(monTag==XmlResourceParser.START_TAG && monFichierXML.getName().equalsIgnoreCase("word")){

                    // This moves from the <word> start tag onto its text, which the next line
                    // reads as the key.
                    monFichierXML.next();

                    if (monFichierXML.getText().equalsIgnoreCase(mot)) {

                        // These two nextTag calls and the next() below land on the text of the
                        // first block after the key, which is the English text. Each language
                        // branch below skips one more block in the same way.
                        monFichierXML.nextTag(); //*** sautiller
                        // *** début texte
                        monFichierXML.nextTag(); //*** sautiller
                        monFichierXML.next();

                        // *** début français
                        if (langueChoisie == "francais") {
                            monFichierXML.nextTag(); //*** sautiller
                            // *** début texte
                            monFichierXML.nextTag(); //*** sautiller
                            monFichierXML.next();
                        }

                        // *** début espagnol
                        if (langueChoisie == "espanol") {
                            monFichierXML.nextTag(); //*** sautiller
                            // *** début texte
                            monFichierXML.nextTag(); //*** sautiller
                            monFichierXML.next();
                            monFichierXML.nextTag(); //*** sautiller
                            // *** début texte
                            monFichierXML.nextTag(); //*** sautiller
                            monFichierXML.next();
                        }

                        // *** début chinois
                        if (langueChoisie == "chinois") {
                            monFichierXML.nextTag(); //*** sautiller
                            // *** début texte
                            monFichierXML.nextTag(); //*** sautiller
                            monFichierXML.next();
                            monFichierXML.nextTag(); //*** sautiller
                            // *** début texte
                            monFichierXML.nextTag(); //*** sautiller
                            monFichierXML.next();
                            monFichierXML.nextTag(); //*** sautiller
                            // *** début texte
                            monFichierXML.nextTag(); //*** sautiller
                            monFichierXML.next();
                        }

                        // afficher le mot dans zone de texte français
                        monMessage.setText(Html.fromHtml(monFichierXML.getText()));

                    } // fin balise word
                } // fin balise
                // The loop keeps going after a match, so if several entries share a key, the last
                // one in the file is the one left on screen.
                monTag=monFichierXML.next();
            } // fin boucle
            monFichierXML.close();
        }

    /* ***********************************************************
    méthode pour lire un fichier son d'un mot (lire, jouer)
     */

    void playMot (final String mot) {
        // créer un id propre à chaque vue
        resId  = getResources().getIdentifier(mot, "id", getPackageName());

        // lecture du mot dont le textview correspond à l'id
        monTextView = (TextView) findViewById(resId);

        // code implémentant le clic pour une textView
        monTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // stopper la lecture d'un son déjà en cours (y compris si son non encore chargé)
                stopPlaying();
                // prévoir un raw (id pour les fichiers sons)
                resRaw = getResources().getIdentifier(mot, "raw", getPackageName());
                // chergement du fichier son à lire
                mp = MediaPlayer.create(TextActivity.this, resRaw);
                // en attendant que le nouveau son soit chargé, chargement du mot
                try {
                    // overture de XML avec le mot clé
                    lireXML(mot);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // lecture du fichier son de prononciation affiché
                mp.start();
            }
        });
    }

    /* ***********************************************************
    methode pour lire un fichier son d'un bouton image
     */

    void playButton (final String bouton) {
        // créer un id propre à chaque vue
        resId  = getResources().getIdentifier(bouton, "id", getPackageName());

        // lecture du mot dont le textview correspond à l'id
        monImageBouton = (ImageButton) findViewById(resId);

        // code implémentant le clic pour un boutonImage
        monImageBouton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // stopper la lecture d'un son déjà en cours (y compris si son non encore chargé)
                stopPlaying();
                // prévoir un raw (id pour les fichiers sons)
                resRaw = getResources().getIdentifier(bouton, "raw", getPackageName());
                // chergement du fichier son à lire
                mp = MediaPlayer.create(TextActivity.this, resRaw);
                // en attendant que le nouveau son soit chargé, chargement du mot
                try {
                    // overture de XML avec le mot clé
                    lireXML(bouton);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // lecture du fichier son de prononciation affiché
                mp.start();
            }
        });
    }

    /* ***********************************************************
    methode pour stopper la lecture d'un fichier son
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

    /* ***********************************************************
    methode playText
     */

    private void playText() {
        playButton("numero7");
        playMot("titre");
        playMot("tout");
        playButton("phrase_1");
        playMot("to1");
        playMot("complete1");
        playMot("his1");
        playMot("moving1");
        playMot("in1");
        playMot("francois1");
        playMot("has1");
        playMot("many1");
        playMot("things1");
        playMot("to2");
        playMot("do1");
        playButton("phrase_2");
        playMot("among1");
        playMot("them1");
        playMot("he1");
        playMot("must1");
        playMot("open1");
        playMot("a1");
        playMot("bank1");
        playMot("account1");
        playButton("phrase_3");
        playMot("he2");
        playMot("goes1");
        playMot("to3");
        playMot("the1");
        playMot("wells1");
        playMot("fargo1");
        playMot("bank2");
        playMot("agency1");
        playButton("phrase_4");
        playMot("good1");
        playMot("morning1");
        playMot("i1");
        playMot("would1");
        playMot("like1");
        playMot("to4");
        playMot("open2");
        playMot("an1");
        playMot("account2");
        playMot("he3");
        playMot("tells1");
        playMot("the2");
        playMot("bank3");
        playMot("clerk1");
        playButton("phrase_5");
        playMot("good2");
        playMot("morning2");
        playMot("i2");
        playMot("need1");
        playMot("to5");
        playMot("know1");
        playMot("what1");
        playMot("kind1");
        playMot("you1");
        playMot("want1");
        playButton("phrase_6");
        playMot("i3");
        playMot("do2");
        playMot("not1");
        playMot("understand1");
        playMot("what2");
        playMot("you2");
        playMot("mean1");
        playButton("phrase_7");
        playMot("well1");
        playMot("there1");
        playMot("are1");
        playMot("two1");
        playMot("main1");
        playMot("kinds1");
        playMot("of1");
        playMot("account3");
        playMot("a2");
        playMot("checking1");
        playMot("account4");
        playMot("and1");
        playMot("a3");
        playMot("savings1");
        playMot("account5");
        playButton("phrase_8");
        playMot("what3");
        playMot("is1");
        playMot("the3");
        playMot("difference1");
        playButton("phrase_9");
        playMot("a4");
        playMot("savings2");
        playMot("account6");
        playMot("is2");
        playMot("one1");
        playMot("where1");
        playMot("you3");
        playMot("deposit1");
        playMot("your1");
        playMot("savings3");
        playButton("phrase_10");
        playMot("we1");
        playMot("keep1");
        playMot("them2");
        playMot("for1");
        playMot("a5");
        playMot("certain1");
        playMot("period1");
        playMot("of2");
        playMot("time1");
        playMot("three1");
        playMot("months1");
        playMot("or1");
        playMot("six1");
        playMot("months2");
        playMot("or2");
        // Registering the same id again replaces its click listener with an identical one.
        playMot("or2");
        playMot("a6");
        playMot("year1");
        playMot("etc1");
        playButton("phrase_11");
        playMot("during1");
        playMot("this1");
        playMot("period2");
        playMot("you4");
        playMot("cannot1");
        playMot("withdraw1");
        playMot("your2");
        playMot("money1");
        playButton("phrase_12");
        playMot("but1");
        playMot("it1");
        playMot("yields1");
        playMot("interest1");
        playButton("phrase_13");
        playMot("at1");
        playMot("the4");
        playMot("moment1");
        playMot("we2");
        playMot("offer1");
        playMot("five_percent1");
        playMot("on1");
        playMot("one2");
        playMot("year2");
        playMot("savings4");
        playMot("accounts1");
        playButton("phrase_14");
        playMot("and2");
        playMot("what4");
        playMot("is3");
        playMot("the5");
        playMot("other1");
        playMot("kind2");
        playButton("phrase_15");
        playMot("a7");
        playMot("checking2");
        playMot("account7");
        playMot("is4");
        playMot("simpler1");
        playMot("you5");
        playMot("deposit2");
        playMot("money2");
        playMot("whenever1");
        playMot("you6");
        playMot("want2");
        playMot("and3");
        playMot("you7");
        playMot("also1");
        playMot("have1");
        playMot("access1");
        playMot("to6");
        playMot("it2");
        playMot("anytime1");
        playButton("phrase_16");
        playMot("we3");
        playMot("give1");
        playMot("you8");
        playMot("a8");
        playMot("checkbook1");
        playButton("phrase_17");
        playMot("when1");
        playMot("you9");
        playMot("need2");
        playMot("to7");
        playMot("pay1");
        playMot("some1");
        playMot("expenditure1");
        playMot("for2");
        playMot("a9");
        playMot("purchase1");
        playMot("or3");
        playMot("for3");
        playMot("any1");
        playMot("other2");
        playMot("reason1");
        playMot("you10");
        playMot("write1");
        playMot("a10");
        playMot("cheque1");
        playButton("phrase_18");
        playMot("it3");
        playMot("is5");
        playMot("drawn1");
        playMot("from1");
        playMot("your3");
        playMot("account8");
        playMot("your4");
        playMot("account9");
        playMot("is6");
        playMot("debited1");
        playMot("and4");
        playMot("the6");
        playMot("bank4");
        playMot("account10");
        playMot("of3");
        playMot("whoever1");
        playMot("you11");
        playMot("paid1");
        playMot("is7");
        playMot("credited1");
        playMot("by1");
        playMot("the7");
        playMot("clearinghouse1");
        playButton("phrase_19");
        playMot("it_is1");
        playMot("as1");
        playMot("simple1");
        playMot("as2");
        playMot("that1");
        playButton("phrase_20");
        playMot("please1");
        playMot("note1");
        playMot("that2");
        playMot("it4");
        playMot("yields2");
        playMot("no1");
        playMot("interest2");
        playButton("phrase_21");
        playMot("ok1");
        playMot("i4");
        playMot("understand2");
        playMot("says1");
        playMot("francois2");
        playMot("it_is2");
        playMot("a11");
        playMot("checking3");
        playMot("account11");
        playMot("that3");
        playMot("i5");
        playMot("need3");
        playButton("phrase_22");
        playMot("do3");
        playMot("you12");
        playMot("want3");
        playMot("to8");
        playMot("make1");
        playMot("an2");
        playMot("initial1");
        playMot("deposit3");
        playButton("phrase_23");
        playMot("yes1");
        playMot("i6");
        playMot("do4");
        playButton("phrase_24");
        playMot("i7");
        playMot("have2");
        playMot("five_thousand1");
        playMot("euros1");
        playMot("in2");
        playMot("my1");
        playMot("bank5");
        playMot("account12");
        playMot("in3");
        playMot("france1");
        playButton("phrase_25");
        playMot("i8");
        playMot("would2");
        playMot("like2");
        playMot("to9");
        playMot("change1");
        playMot("them3");
        playMot("into1");
        playMot("dollars1");
        playMot("and5");
        playMot("deposit4");
        playMot("those1");
        playMot("in4");
        playMot("the8");
        playMot("new1");
        playMot("checking4");
        playMot("account13");
        playMot("at2");
        playMot("your5");
        playMot("bank6");
        playButton("phrase_26");
        playMot("fine1");
        playMot("you13");
        playMot("can1");
        playMot("wire1");
        playMot("transfer1");
        playMot("them4");
        playMot("to10");
        playMot("us1");
        playButton("phrase_27");
        playMot("we4");
        playMot("will1");
        playMot("exchange1");
        playMot("them5");
        playMot("at3");
        playMot("the9");
        playMot("rate1");
        playMot("of4");
        playMot("one_point_three1");
        playMot("dollars2");
        playMot("to11");
        playMot("a12");
        playMot("euro1");
        playMot("this2");
        playMot("makes1");
        playMot("nombre_6500_1");
        playMot("dollars3");
        playButton("phrase_28");
        playMot("you14");
        playMot("will2");
        playMot("get1");
        playMot("less1");
        playMot("however1");
        playMot("because1");
        playMot("of5");
        playMot("the10");
        playMot("transfer2");
        playMot("charge1");
        playMot("of6");
        playMot("nombre_50_dollars1");
        playButton("phrase_29");
        playMot("so1");
        playMot("we5");
        playMot("will3");
        playMot("credit1");
        playMot("your6");
        playMot("account14");
        playMot("with1");
        playMot("nombre_6450_dollars1");
        playButton("phrase_30");
        playMot("that_is1");
        playMot("fine2");
        playButton("phrase_31");
        playMot("then1");
        playMot("please2");
        playMot("fill1");
        playMot("out1");
        playMot("this3");
        playMot("form1");
        playButton("phrase_32");
        playMot("there2");
        playMot("you15");
        playMot("are2");
        playButton("phrase_33");
        playMot("thank1");
        playMot("you16");
        playMot("have3");
        playMot("a13");
        playMot("nice1");
        playMot("day1");
        playButton("phrase_34");
        playMot("you17");
        playMot("too1");
        playMot("goodbye1");
    }

    /* ***********************************************************
   méthodes appelées par les boutons à cliquer
    */

    public void goToGrammar(View view) {

        // Sound is stopped before leaving so it does not keep playing over the next screen.
        stopPlaying();

        // appel de ma nouvelle activité
        Intent intent = new Intent(this, GrammarActivity.class);
        // acte de lancer l'activité demandée par le paramètre
        startActivity(intent);
    }

    /* ***********************************************************
   méthodes appelées par les boutons à cliquer
    */


    public void goToExercises(View view) {

        stopPlaying();

        // appel de ma nouvelle activité
        Intent intent = new Intent(this, ExercisesActivity.class);
        // acte de lancer l'activité demandée par le paramètre
        startActivity(intent);
    }

    /* ***********************************************************
   méthodes appelées par les boutons à cliquer
    */


    public void goToReview(View view) {

        stopPlaying();

        // appel de ma nouvelle activité
        Intent intent = new Intent(this, ReviewActivity.class);
        // acte de lancer l'activité demandée par le paramètre
        startActivity(intent);
    }

    /* ***********************************************************
   méthodes appelées par les boutons à cliquer
    */

    public void goToGame(View view) {

        stopPlaying();

        // appel de ma nouvelle activité
        Intent intent = new Intent(this, GameActivity.class);
        // acte de lancer l'activité demandée par le paramètre
        startActivity(intent);
    }

    /* ***********************************************************
   méthodes appelées par les boutons à cliquer
    */

    public void goToWords(View view) {

        stopPlaying();

        // appel de ma nouvelle activité
        Intent intent = new Intent(this, WordsActivity.class);
        // acte de lancer l'activité demandée par le paramètre
        startActivity(intent);
    }

    /* ***********************************************************
   méthodes appelées par les boutons à cliquer
    */

    public void goToPhrases(View view) {

        stopPlaying();

        // appel de ma nouvelle activité
        Intent intent = new Intent(this, PhrasesActivity.class);
        // acte de lancer l'activité demandée par le paramètre
        startActivity(intent);
    }

    /* ***********************************************************
   méthodes appelées par les boutons à cliquer
    */

    public void goToSpelling(View view) {

        stopPlaying();

        // appel de ma nouvelle activité
        Intent intent = new Intent(this, SpellingActivity.class);
        // acte de lancer l'activité demandée par le paramètre
        startActivity(intent);
    }

    /* ***********************************************************
    methodes lancement des applis
     */

    // un-lanceur-modulable

    private void openLesson(final String lesson) {

        // de quoi choisir la vue à cliquer correctement

        if (lesson.equalsIgnoreCase("lesson6")) {
            boutonGenerique = (Button) findViewById(R.id.previous);
        } else if (lesson.equalsIgnoreCase("lesson8")) {
            boutonGenerique = (Button) findViewById(R.id.next);
        }

        monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        View.OnClickListener monEcouteur = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                stopPlaying();

                // de quoi afficher le nom de la partie choisie
                numeroLesson = lesson.substring(6);
                monMessage.setText("you clicked on " + lesson);

                nomPackageALancer = "com.nortevik.english_lesson_" + numeroLesson;
                nomPackageALancerNoAds = "com.nortevik.english_lesson_" + numeroLesson + "_no_ads";

                // The message is shown only when neither variant is installed.
                if ((!doesPackageExist(nomPackageALancer)) && (!doesPackageExist(nomPackageALancerNoAds))){

                    // de quoi afficher le nom de la partie choisie
                    monMessage.setText("you clicked on " + lesson);
                    monMessage.append("\nthis lesson is not on your device");
                    monMessage.append("\ngo to menu to install it");
                }

                else if (doesPackageExist(nomPackageALancerNoAds)) {

                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancerNoAds);
                    startActivity(launchIntent);
                }

                else {

                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancer);
                    startActivity(launchIntent);
                }
            }
        };
              // associer le code ci-dessus au clic
              boutonGenerique.setOnClickListener(monEcouteur);
    }

    // fin de openLesson(String lesson)

    /* ***************************************************************** */

    // un-lanceur-appli

    private void openMenu() {

        Resources res = getResources(); // instance pour accéder aux ressources (fichiers, etc.)

        // The menu button id is looked up by name at run time instead of through R.id.
        resId  = res.getIdentifier("menu", "id", getPackageName());

        // lier le bouton au code défini dans le xml
        boutonGenerique = (Button) findViewById(resId);

        // de quoi afficher le nom de la partie choisie
        monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        View.OnClickListener monEcouteur = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                stopPlaying();

                // de quoi afficher le nom de la partie choisie
                monMessage.setText("you clicked on menu");

                // The menu app is launched if it is installed. Otherwise a message is shown and
                // the apps page opens in the browser.
                nomPackageALancer = "com.nortevik.english_menu";

                if (doesPackageExist(nomPackageALancer)) {

                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancer);
                    startActivity(launchIntent);
                }

                else {

                    // de quoi afficher le nom de la partie choisie
                    monMessage.setText("you clicked on menu");
                    monMessage.append("\nbut the app English menu is not installed on your device");

                    loadApplis();
                }
            }

            // fin de onclick
        };

        // associer le code ci-dessus au clic
        boutonGenerique.setOnClickListener(monEcouteur);

    }

    // fin d'openMenu

    /* ***************************************************************** */

    // méthode qui va vérifier si le package existe

    public boolean doesPackageExist(String targetPackage){
        boolean found = false;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for(ApplicationInfo packageInfo : packages){
            if(packageInfo.packageName.equals(targetPackage)){
                found=true;
                break;
            }
        }
        return found;
    }

    /* ***************************************************************** */

    // ouvre la page des applis dans le navigateur

    public void loadApplis(){
        stopPlaying();
        Uri uri = Uri.parse("http://www.lessons.example/english/mobile/index.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * The task takes no parameters and returns null. It exists only to run playText off the main
     * thread.
     */
    private class AttenteTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // associe les sons et les textes aux mots et aux phrases
            playText();
            return null;
        }
    }
}
