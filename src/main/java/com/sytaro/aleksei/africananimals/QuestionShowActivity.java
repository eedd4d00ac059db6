/*
 * Shows one quiz prompt. It draws the full-screen question image, picks a random index not yet set
 * in the "array" extra, and plays the matching raw sound. After four seconds it returns that index
 * as a string under RESULT and finishes. QuestionActivity supplies the array and reads the result.
 */
package com.sytaro.aleksei.africananimals;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import java.util.Random;

public class QuestionShowActivity extends AppCompatActivity {
    private static final String TAG=QuestionShowActivity.class.getSimpleName();

    public static final String RESULT = "com.example.quiz.RESULT";
    MyProperties global;
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_show);

        Log.d(TAG, "± start QuestionShowActivity...");

        global = (MyProperties) getApplicationContext();
        iv = (ImageView)findViewById(R.id.background);

        iv.setImageBitmap(
                MyProperties.decodeSampledBitmapFromResource(getResources(),
                        R.drawable.question_big,
                        global.getxDim(),global.getyDim()));

        // The pick loop below ends only if some entry is false; QuestionActivity starts this
        // screen only while one remains.
        boolean[] arrayOfButtons = this.getIntent().getExtras().getBooleanArray("array");

        // Create a Random object
        Random rand = new Random();
        // choose a number between 0 and 11 (one of the 12 buttons)
        int n = rand.nextInt(12);

        // pick again until the button has not been answered yet
        while(arrayOfButtons[n]) {
            n = rand.nextInt(12);
        }

        // A copy the timer's anonymous class can capture, since n is reassigned and so is not
        // effectively final.
        int finalN = n;
        String my_sound="one1";

        // Index n selects the sound named for n + 1 with the suffix 1; for example, 4 gives
        // "five1".
        switch (n) {
            case 0:  my_sound = "one1";
                break;
            case 1:  my_sound = "two1";
                break;
            case 2:  my_sound = "three1";
                break;
            case 3:  my_sound = "four1";
                break;
            case 4:  my_sound = "five1";
                break;
            case 5:  my_sound = "six1";
                break;
            case 6:  my_sound = "seven1";
                break;
            case 7:  my_sound = "eight1";
                break;
            case 8:  my_sound = "nine1";
                break;
            case 9:  my_sound = "ten1";
                break;
            case 10: my_sound = "eleven1";
                break;
            case 11: my_sound = "twelve1";
                break;

        }

        MediaPlayer mp = MediaPlayer.create(this, getResources().getIdentifier(my_sound, "raw", getPackageName()));
        // The player releases itself once playback completes.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();

        // Only onFinish matters: after 4000 ms it delivers the result. The 2000 ms ticks do
        // nothing.
        new CountDownTimer(4000, 2000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                Intent answerIntent = new Intent();
                answerIntent.putExtra(RESULT, String.valueOf(finalN));
                setResult(RESULT_OK, answerIntent);
                finish();
            }
        }.start();




    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs on every stop, which for this screen normally follows its own finish from the
        // timer.
        Log.d(TAG, "± QuestionShowActivity clean memory on exit.");
        MyProperties.clearImageView(iv);
    }

}
