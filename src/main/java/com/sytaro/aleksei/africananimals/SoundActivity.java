/*
 * Shows twelve buttons, each already displaying its animal's picture, plus a home button and a
 * banner ad. Tapping a button opens ShowActivity with one of three random picture and sound
 * variants for that animal. The home button sets exit before finishing, and onStop frees the
 * bitmaps only in that case.
 */
package com.sytaro.aleksei.africananimals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SoundActivity extends AppCompatActivity {

    private static final String TAG = ShowActivity.class.getSimpleName();
    /**
     * Set only by the home button, so the bitmaps are freed only when the user leaves this screen
     * on purpose.
     */
    boolean exit = false;

    /**
     * button is reused while the twelve buttons are set up, and bh is the home button.
     */
    ImageButton button, bh;
    ImageView iv;
    private InterstitialAd mInterstitialAd;
    MyProperties global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);

        //Install banner
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        Log.d(TAG, "± start SoundActivity...");

        global = ((MyProperties) getApplicationContext());

        iv = (ImageView) findViewById(R.id.background);
        iv.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(), R.drawable.background, global.getxDim(), global.getyDim()));


        // Button index i shows the drawable named by fromDigit(i+1), because ids are 0-based while
        // the animal words start at one: index 0 shows one, and index 11 shows twelve.
        for(int i = 0; i < 12; i++) {
            button = (ImageButton) findViewById(idFromInt(i));
            button.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(),
                    getResources().getIdentifier(fromDigit(i+1), "drawable", getPackageName()), global.getxBtn(), global.getyBtn()));
        }

        bh = (ImageButton) findViewById(R.id.buttonHome);
        bh.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(), R.drawable.gohome, global.getxBtn(), global.getyBtn()));
    }

    /**
     * Maps 1 to 12 to the English word used as an animal's drawable name. Any other input returns
     * an empty string.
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
     * Resolves a button id by name from a 0-based index, so 0 gives buttonOne. Indexes outside 0
     * to 11 leave the name empty, and getIdentifier then returns 0.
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
     * Marks a deliberate exit before finishing so that onStop frees the images.
     */
    public void onClickButtonReturn(View view) {
        exit = true;
        finish();
    }

    /**
     * n is 1, 2 or 3, choosing one of three variants. For n = 3 the extras are one_big3 and one3,
     * which ShowActivity resolves as a drawable and a raw sound.
     */
    public void onClickButton1(View view) {
        Log.d(TAG, "± Press Button ONE.");
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "one"+"_big"+n);
        intent.putExtra("sound", "one"+n);
        Log.d(TAG, "± Button ONE Start activity.");
        startActivity(intent);
    }
    /**
     * Same pattern for animal two: only the word prefix changes between handlers.
     */
    public void onClickButton2(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "two"+"_big"+n);
        intent.putExtra("sound", "two"+n);
        startActivity(intent);
    }
    /**
     * Animal three, with extras three_bigN and threeN for N from 1 to 3.
     */
    public void onClickButton3(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "three"+"_big"+n);
        intent.putExtra("sound", "three"+n);
        startActivity(intent);
    }
    /**
     * Animal four, following the same naming, for example four_big1 and four1.
     */
    public void onClickButton4(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "four"+"_big"+n);
        intent.putExtra("sound", "four"+n);
        startActivity(intent);
    }
    /**
     * Animal five, for example five_big2 and five2.
     */
    public void onClickButton5(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "five"+"_big"+n);
        intent.putExtra("sound", "five"+n);
        startActivity(intent);
    }
    /**
     * Animal six, for example six_big3 and six3.
     */
    public void onClickButton6(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "six"+"_big"+n);
        intent.putExtra("sound", "six"+n);
        startActivity(intent);
    }
    /**
     * Animal seven, with the same random variant from 1 to 3.
     */
    public void onClickButton7(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "seven"+"_big"+n);
        intent.putExtra("sound", "seven"+n);
        startActivity(intent);
    }
    /**
     * Animal eight, for example eight_big1 and eight1.
     */
    public void onClickButton8(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "eight"+"_big"+n);
        intent.putExtra("sound", "eight"+n);
        startActivity(intent);
    }
    /**
     * Animal nine, for example nine_big2 and nine2.
     */
    public void onClickButton9(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "nine"+"_big"+n);
        intent.putExtra("sound", "nine"+n);
        startActivity(intent);
    }
    /**
     * Animal ten, for example ten_big3 and ten3.
     */
    public void onClickButton10(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "ten"+"_big"+n);
        intent.putExtra("sound", "ten"+n);
        startActivity(intent);
    }
    /**
     * Animal eleven, following the same naming.
     */
    public void onClickButton11(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "eleven"+"_big"+n);
        intent.putExtra("sound", "eleven"+n);
        startActivity(intent);
    }
    /**
     * Animal twelve, the last button, with index 11.
     */
    public void onClickButton12(View view) {
        Random rand = new Random();
        int n = rand.nextInt(3)+1;
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("picture", "twelve"+"_big"+n);
        intent.putExtra("sound", "twelve"+n);
        startActivity(intent);
    }


    /**
     * Only logs. Bitmaps are released in onStop.
     */
    public void onPause() {
        super.onPause();
        Log.d(TAG, "± pause SoundActivity ...");
    }

    /**
     * Frees the background, the twelve animal bitmaps and the home button bitmap only after exit
     * was set. Stops caused by opening ShowActivity keep the images for the return.
     */
    public void onStop() {
        super.onStop();

        Log.d(TAG, "± stop SoundActivity ...");

        if(exit) {
            Log.d(TAG, "± SoundActivity clean memory on exit.");
            MyProperties.clearImageView(iv);

            for(int i = 0; i < 12; i++)
                MyProperties.clearImageButton((ImageButton) findViewById(idFromInt(i)));
            MyProperties.clearImageButton(bh);
        }

    }

}
