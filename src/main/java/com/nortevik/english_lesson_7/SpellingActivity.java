/*
 * Declares an empty AppCompatActivity screen, which the tests reach through the buttons labelled
 * Spelling.
 */
package com.nortevik.english_lesson_7;

import android.support.v7.app.AppCompatActivity;

public class SpellingActivity extends AppCompatActivity {
}
