/*
 * Runs an English answer-checking screen. On creation it loads a banner ad, makes the shared
 * feedback text view scrollable, then wires a click listener to each of eight check buttons. Each
 * check listener reads its own numbered answer field, normalizes the text with nettoyage and
 * writes a verdict, colored through HTML font tags, into that one shared feedback view. Three
 * image buttons clear the matching answer field together with the feedback view. The goTo methods
 * have the View-parameter signature Android uses for click handlers declared in a layout; each one
 * leaves this screen by finishing it, and most start another lesson screen first.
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

public class PhrasesActivity extends AppCompatActivity
{
	/**
	 * Order matters here: the layout is inflated first, and the bouton and clear methods run last
	 * because each of them looks up views that only exist once the layout is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call every findViewById below would return null, and the first
		// setOnClickListener would throw a NullPointerException.
		setContentView(R.layout.activity_phrases);

		// Gets the ad view defined in the layout.
		AdView mAdView = (AdView)findViewById(R.id.adView);

		// Create an ad request that serves test ads on the registered test device.
		AdRequest request = new AdRequest.Builder().addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF" ).build();

		// Start loading the ad in the background.
		mAdView.loadAd(request);

		TextView myXmlContent = (TextView)findViewById(R.id.zone_trado_scrollable);
		// Lets the feedback view scroll its own text when a verdict or hint is longer than the
		// view's height, without needing a ScrollView around it.
		myXmlContent.setMovementMethod(new ScrollingMovementMethod());
		// Only questions 1 to 3 get a clear method; the answer fields for questions 4 to 8 can
		// only be emptied by editing them.
		this.bouton1();
		this.clear1();
		this.bouton2();
		this.clear2();
		this.bouton3();
		this.clear3();
		this.bouton4();
		this.bouton5();
		this.bouton6();
		this.bouton7();
		this.bouton8();
	}

	/**
	 * The listener captures the looked-up views as final locals, so the lookups happen once, at
	 * wiring time. The emptiness test runs on the raw text before nettoyage, so a field holding
	 * only spaces is judged rather than refused. For example, "  " is trimmed to "" and the result
	 * is "wrong".
	 */
	public void bouton1()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check1);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution1);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					// nettoyage strips surrounding spaces and one trailing dot, so "to complete
					// his moving in. " becomes "to complete his moving in" and matches. Commas are
					// not stripped, which is why the comma form is listed separately.
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					if (maSolutionNettoyee.equalsIgnoreCase("to complete his moving in") || maSolutionNettoyee.equalsIgnoreCase("to complete his moving in,"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
						monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	/**
	 * Clears both the answer and the shared feedback view. Because the feedback view is shared,
	 * clearing question 1 also erases a verdict that was showing for any other question.
	 */
	public void clear1()
	{
		ImageButton imageGenerique = (ImageButton)findViewById(R.id.image1);
		final EditText maSolution = (EditText)findViewById(R.id.solution1);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				monMessage.setText("");
				maSolution.setText("");
			}
		};
		imageGenerique.setOnClickListener(monEcouteur);
	}

	public void bouton2()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check2);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution2);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					if (maSolutionNettoyee.equalsIgnoreCase("I do not understand") || maSolutionNettoyee.equalsIgnoreCase("I don't understand"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
						monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	public void clear2()
	{
		ImageButton imageGenerique = (ImageButton)findViewById(R.id.image2);
		final EditText maSolution = (EditText)findViewById(R.id.solution2);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				monMessage.setText("");
				maSolution.setText("");
			}
		};
		imageGenerique.setOnClickListener(monEcouteur);
	}

	public void bouton3()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check3);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution3);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					// The four accepted forms cover "is" or "'s", each with or without a space
					// before the question mark. nettoyage removes only a trailing dot, so the "?"
					// reaches this comparison unchanged.
					if (maSolutionNettoyee.equalsIgnoreCase("is the difference?") || maSolutionNettoyee.equalsIgnoreCase("is the difference ?") || maSolutionNettoyee.equalsIgnoreCase("'s the difference?") || maSolutionNettoyee.equalsIgnoreCase("'s the difference ?"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
					{
						// An answer that is right apart from the missing question mark gets a
						// hint. For example, "Is the difference." loses its dot in nettoyage,
						// matches "is the difference" here, and shows the reminder.
						if (maSolutionNettoyee.equalsIgnoreCase("is the difference") || maSolutionNettoyee.equalsIgnoreCase("'s the difference"))
							monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>: don't forget the question mark '?' at the end of a question."));
						else
							monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
					}
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	public void clear3()
	{
		ImageButton imageGenerique = (ImageButton)findViewById(R.id.image3);
		final EditText maSolution = (EditText)findViewById(R.id.solution3);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				monMessage.setText("");
				maSolution.setText("");
			}
		};
		imageGenerique.setOnClickListener(monEcouteur);
	}

	public void bouton4()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check4);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution4);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					// Only one exact wording is accepted, apart from case, surrounding spaces and
					// a final dot.
					if (maSolutionNettoyee.equalsIgnoreCase("you deposit your savings"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
						monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	public void bouton5()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check5);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution5);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					// The answer is accepted with or without a comma after "raisins". A comma
					// anywhere else, such as after "salt", makes it "wrong".
					if (maSolutionNettoyee.equalsIgnoreCase("puts in the raisins some salt and the yeast") || maSolutionNettoyee.equalsIgnoreCase("puts in the raisins, some salt and the yeast"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
						monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	public void bouton6()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check6);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution6);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					if (maSolutionNettoyee.equalsIgnoreCase("are you making a cake?") || maSolutionNettoyee.equalsIgnoreCase("are you making a cake ?"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
					{
						// This follows the same pattern as question 3: the answer without "?"
						// earns a hint. "are you making a cake ." does not reach the hint, because
						// trimming stops at the dot and leaves a trailing space.
						if (maSolutionNettoyee.equalsIgnoreCase("are you making a cake"))
							monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>: don't forget the question mark."));
						else
							monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
					}
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	public void bouton7()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check7);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution7);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					if (maSolutionNettoyee.equalsIgnoreCase("cool down"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
					{
						// "cool off" earns partial credit, shown in purple with a pointer back to
						// the text. It is not counted as right.
						if (maSolutionNettoyee.equalsIgnoreCase("cool off"))
							monMessage.setText(Html.fromHtml("<font color=\"purple\">more or less</font>: please follow the text, which says 'cool down'."));
						else
							monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
					}
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	public void bouton8()
	{
		Button boutonGenerique = (Button)findViewById(R.id.check8);
		final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
		final EditText maSolution = (EditText)findViewById(R.id.solution8);
		View.OnClickListener monEcouteur = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String maSolutionNettoyee = maSolution.getText().toString();
				if (maSolutionNettoyee.length() == 0)
					monMessage.setText("you must enter an answer");
				else
				{
					maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
					// Both the American and the British spelling are accepted.
					if (maSolutionNettoyee.equalsIgnoreCase("apologizes") || maSolutionNettoyee.equalsIgnoreCase("apologises"))
						monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
					else
						monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
				}
			}
		};
		boutonGenerique.setOnClickListener(monEcouteur);
	}

	/**
	 * Spaces are trimmed before the dot, and that order matters. "word. " first becomes "word."
	 * and then "word"; with the steps reversed, the dot check would see a trailing space and leave
	 * "word.". A space before the dot still survives: "word ." only loses the dot and ends as
	 * "word ", which matches nothing.
	 */
	public static String nettoyage( String phrase )
	{
		phrase = PhrasesActivity.trimBlanks(phrase);	
		phrase = PhrasesActivity.trimDot(phrase);	
		return phrase;
	}

	// Removes up to two trailing and up to two leading spaces.
	public static String trimBlanks(String phrase)
	{
		// Each isEmpty guard stops charAt from throwing on a string that earlier steps have
		// emptied, as happens with " ". Three trailing spaces leave one behind, so "abc   "
		// becomes "abc ". Only the character ' ' is removed; tabs and other whitespace stay.
		if (!phrase.isEmpty() && phrase.charAt(phrase.length() - 1) == ' ')
			phrase = phrase.substring(0,phrase.length() - 1);
		if (!phrase.isEmpty() && phrase.charAt(phrase.length() - 1) == ' ')
			phrase = phrase.substring(0,phrase.length() - 1);
		if (!phrase.isEmpty() && phrase.charAt(0) == ' ')
			phrase = phrase.substring(1,phrase.length());
		if (!phrase.isEmpty() && phrase.charAt(0) == ' ')
			phrase = phrase.substring(1,phrase.length());
		return phrase;
	}

	public static String trimDot(String phrase)
	{
		// At most one dot is removed, so "etc.." becomes "etc." and "..." becomes "..". An empty
		// string is returned as is.
		if (!phrase.isEmpty() && phrase.charAt(phrase.length() - 1) == '.')
			phrase = phrase.substring(0,phrase.length() - 1);
		return phrase;
	}

	public void goToText(View view)
	{
		// No new screen is started; finishing uncovers whatever activity lies beneath this one on
		// the back stack.
		finish();
	}

	public void goToGrammar(View view)
	{
		// The explicit intent names the target class directly, with this activity as the context.
		Intent intent = new Intent( this, GrammarActivity.class );
		startActivity(intent);
		// finish runs after startActivity, so the new screen replaces this one, and Back from it
		// does not return here.
		finish();
	}

	public void goToExercises(View view)
	{
		Intent intent = new Intent( this, ExercisesActivity.class );
		startActivity(intent);
		finish();
	}

	public void goToReview(View view)
	{
		// This follows the same start-then-finish pattern as goToGrammar, with the review screen
		// as the target.
		Intent intent = new Intent( this, ReviewActivity.class );
		startActivity(intent);
		finish();
	}

	public void goToGame(View view)
	{
		Intent intent = new Intent( this, GameActivity.class );
		startActivity(intent);
		finish();
	}

	public void goToWords(View view)
	{
		Intent intent = new Intent( this, WordsActivity.class );
		startActivity(intent);
		finish();
	}

	public void goToSpelling(View view)
	{
		// The spelling screen is the last goTo target; like the others, it leaves this screen off
		// the back stack.
		Intent intent = new Intent( this, SpellingActivity.class );
		startActivity(intent);
		finish();
	}
}
