/*
 * Runs a memory game on twelve face-down buttons. onCreate chooses six distinct animal numbers
 * from 1 to 12 and places each one in two random slots. The layout's onClickButtonN handlers pass
 * a 0-based slot to onClickTo. The fields first, firstButton and second track the pending card of
 * a pair, and two boolean arrays mark cards that are face up or already matched. A mismatch flips
 * both cards back after one second. A match locks both cards and opens ShowActivity with resource
 * names built from the animal's word. The home button sets exit, and onStop frees bitmaps only
 * when exit is set.
 */
package com.sytaro.aleksei.africananimals;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SelectActivity extends AppCompatActivity {

    private static final String TAG = SelectActivity.class.getSimpleName();
    /**
     * Set only by the home button. onStop frees bitmaps only when it is true, so a stop caused by
     * opening ShowActivity keeps the board's images.
     */
    boolean exit = false;

    /**
     * button is reused for whichever card was looked up last. firstButton holds the first card of
     * the current pair, and bh is the home button.
     */
    ImageButton button, firstButton, bh;
    ImageView iv;
    private InterstitialAd mInterstitialAd;
    MyProperties global;
    /**
     * second is true while one card of a pair is face up and waiting for its partner. first is
     * that card's slot index, 0 to 11.
     */
    boolean second = false;
    int first = 0;

    /**
     * The six distinct animal numbers, each from 1 to 12, used in this round.
     */
    int[] arrayOfSix = {0,0,0,0,0,0};

    /**
     * Maps each slot 0 to 11 to an animal number. 0 marks a slot not yet filled during setup, and
     * once onCreate finishes every slot holds a value from 1 to 12.
     */
    int[] arrayOfanimals = {0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * True while the card in that slot is shown face up but not yet matched.
     */
    boolean[] arrayOfanimalsBool = {false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * True once the slot is matched, after which onClickTo ignores taps on it.
     */
    boolean[] arrayOfanimalsClosed = {false, false, false, false, false, false, false, false, false, false, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        Log.d(TAG, "± start SelectActivity...");

        global = ((MyProperties) getApplicationContext());

        iv = (ImageView) findViewById(R.id.background);
        // The background is decoded at the screen dimensions held by the application object, and
        // the cards at its button dimensions.
        iv.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(), R.drawable.background, global.getxDim(), global.getyDim()));

        // Every card starts face down, showing the question sign.
        for(int i = 0; i < 12; i++) {
            button = (ImageButton) findViewById(idFromInt(i));
            button.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(), R.drawable.questionsign, global.getxBtn(), global.getyBtn()));
        }

        bh = (ImageButton) findViewById(R.id.buttonHome);
        bh.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(), R.drawable.gohome, global.getxBtn(), global.getyBtn()));

        //Install banner
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //Install six animals
        for(int i = 0; i < 6; i++) {
            boolean nextOk = false;
            // Rejection sampling: draw a number from 1 to 12 and redraw while it equals any
            // earlier pick. For example, if arrayOfSix starts 4, 9 and 4 is drawn for i = 2, the
            // loop draws again.
            while(nextOk == false) {
                Random rand = new Random();
                int ii = rand.nextInt(12);
                arrayOfSix[i] = ii+1;
                nextOk = true;
                if(i > 0) {
                    for(int i2 = 0; i2 < i; i2++) {
                        if(arrayOfSix[i] == arrayOfSix[i2])
                            nextOk = false;
                    }
                }
            }
        }

        Log.d(TAG, "!!! Begin...");

        // Two passes each place all six numbers into random empty slots, so every number lands in
        // exactly two slots. The retry loop always finds an empty slot because 12 slots equal 2
        // passes of 6 values.
        for(int ii = 0; ii < 2; ii++) {
            for(int i = 0; i < 6; i++) {
                boolean nextOk = false;
                while (nextOk == false) {
                    Random rand = new Random();
                    int n = rand.nextInt(12);
                    if(arrayOfanimals[n] == 0) {
                        nextOk = true;
                        arrayOfanimals[n] = arrayOfSix[i];
                    } else {
                        nextOk = false;
                    }
                }
            }
        }
    }

    /**
     * Maps 1 to 12 to an English word, for example 7 to seven. The word serves as the card's
     * drawable name and as the stem of ShowActivity's resource names. Any other input returns an
     * empty string.
     */
    public static String fromDigit(int mydigit) {
        String str = "";

        if(mydigit == 1)
            str = "one";
        if(mydigit == 2)
            str = "two";
        if(mydigit == 3)
            str = "three";
        if(mydigit == 4)
            str = "four";
        if(mydigit == 5)
            str = "five";
        if(mydigit == 6)
            str = "six";
        if(mydigit == 7)
            str = "seven";
        if(mydigit == 8)
            str = "eight";
        if(mydigit == 9)
            str = "nine";
        if(mydigit == 10)
            str = "ten";
        if(mydigit == 11)
            str = "eleven";
        if(mydigit == 12)
            str = "twelve";
        return str;
    }

    /**
     * Looks up a button id by name for a 0-based slot, so 0 gives buttonOne and 11 gives
     * buttonTwelve. Outside 0 to 11 the name is empty and getIdentifier returns 0.
     */
    public int idFromInt(int mydigit) {
        String str = "";

        if(mydigit == 0)
            str = "buttonOne";
        if(mydigit == 1)
            str = "buttonTwo";
        if(mydigit == 2)
            str = "buttonThree";
        if(mydigit == 3)
            str = "buttonFour";
        if(mydigit == 4)
            str = "buttonFive";
        if(mydigit == 5)
            str = "buttonSix";
        if(mydigit == 6)
            str = "buttonSeven";
        if(mydigit == 7)
            str = "buttonEight";
        if(mydigit == 8)
            str = "buttonNine";
        if(mydigit == 9)
            str = "buttonTen";
        if(mydigit == 10)
            str = "buttonEleven";
        if(mydigit == 11)
            str = "buttonTwelve";
        return getResources().getIdentifier(str, "id", getPackageName());
    }

    /**
     * Ignores matched slots. A face-down card is turned up and becomes either the pending first
     * card or the second card to compare. Tapping a card that is already face up turns it back.
     */
    public void onClickTo(final int tek) {
        if(!arrayOfanimalsClosed[tek]) {
            button = (ImageButton) findViewById(idFromInt(tek));

            // The word for the animal under this slot, used both for the face image and for the
            // ShowActivity extras.
            String butName = fromDigit(arrayOfanimals[tek]);
            if(!arrayOfanimalsBool[tek]) {
                button.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(),
                        getResources().getIdentifier(butName, "drawable", getPackageName()), global.getxBtn(), global.getyBtn()));
                arrayOfanimalsBool[tek] = true;
                // First card of a pair: remember its button and slot, then wait for the partner.
                if (!second) {
                    firstButton = button;
                    first = tek;
                    second = true;
                } else {
                    if (arrayOfanimals[first] != arrayOfanimals[tek]) {

                        // Keeps both cards visible for one second, then turns them back to the
                        // question sign and clears their face-up flags. second is reset only when
                        // the timer finishes.
                        CountDownTimer my_timer = new CountDownTimer(1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                ((ImageButton) findViewById(idFromInt(tek))).setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(),
                                        R.drawable.questionsign, global.getxBtn(), global.getyBtn()));
                                firstButton.setImageResource(getResources().getIdentifier("questionsign", "drawable", getPackageName()));
                                arrayOfanimalsBool[tek] = false;
                                arrayOfanimalsBool[first] = false;
                                second = false;
                            }
                        };

                        my_timer.start();

                    }  else {

                    // The pair matches, so both slots are locked and the pending state is cleared
                    // before the reward screen opens.
                    arrayOfanimalsClosed[tek] = true;
                        arrayOfanimalsClosed[first] = true;
                        button.setBackgroundColor(Color.TRANSPARENT);
                        firstButton.setBackgroundColor(Color.TRANSPARENT);
                        arrayOfanimalsBool[tek] = false;
                        arrayOfanimalsBool[first] = false;
                        second = false;

                        Random rand = new Random();
                        // n is 1, 2 or 3 and picks one of three picture and sound variants. For
                        // the animal seven with n = 2, the extras are seven_big2 and seven2.
                        int n = rand.nextInt(3) + 1;
                        Intent intent = new Intent(this, ShowActivity.class);
                        intent.putExtra("picture", butName + "_big" + n);
                        intent.putExtra("sound", butName + n);
                        startActivity(intent);

                    }
                }
            } else {
                // The card was already face up, so it is hidden again. Both its own flag and the
                // flag of first are cleared, which cancels the pending pair.
                button.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(),
                        R.drawable.questionsign, global.getxBtn(), global.getyBtn()));
                arrayOfanimalsBool[tek] = false;
                arrayOfanimalsBool[first] = false;
                second = false;
            }
        }
    }

    /**
     * Marks a deliberate exit before finishing so that onStop frees the images.
     */
    public void onClickButtonReturn(View view) {
        exit = true;
        finish();
    }

    /**
     * Each of the twelve click handlers passes its 0-based slot index, one less than its number,
     * to onClickTo.
     */
    public void onClickButton1(View view) {
        onClickTo(0);
    }
    public void onClickButton2(View view) {
        onClickTo(1);
    }
    public void onClickButton3(View view) {
        onClickTo(2);
    }
    public void onClickButton4(View view) {
        onClickTo(3);
    }
    public void onClickButton5(View view) {
        onClickTo(4);
    }
    public void onClickButton6(View view) {
        onClickTo(5);
    }
    public void onClickButton7(View view) {
        onClickTo(6);
    }
    public void onClickButton8(View view) {
        onClickTo(7);
    }
    public void onClickButton9(View view) {
        onClickTo(8);
    }
    public void onClickButton10(View view) {
        onClickTo(9);
    }
    public void onClickButton11(View view) {
        onClickTo(10);
    }
    public void onClickButton12(View view) {
        onClickTo(11);
    }


    /**
     * Releases the background, home and card bitmaps only after the home button set exit. Other
     * stops keep them so the board can be shown again.
     */
    public void onStop() {
        super.onStop();

        Log.d(TAG, "± stop SelectActivity ...");

        if(exit) {
            Log.d(TAG, "± SelectActivity clean memory on exit.");

            MyProperties.clearImageView(iv);

            MyProperties.clearImageButton(bh);
            for(int i = 0; i < 12; i++)
                MyProperties.clearImageButton((ImageButton) findViewById(idFromInt(i)));
        }

    }

}
