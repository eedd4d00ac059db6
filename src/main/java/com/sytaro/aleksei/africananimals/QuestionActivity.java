/*
 * Runs the twelve-button quiz grid. onCreate decodes all images, then launches
 * QuestionShowActivity with the array of answered flags. That screen plays a sound for one
 * unanswered index and returns it, and onActivityResult stores it in resultButton. Tapping the
 * matching button marks it answered and starts the next round until all twelve are done; a wrong
 * tap does nothing. Image sizes come from the values the main menu stored in MyProperties.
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

public class QuestionActivity extends AppCompatActivity{
    private static final String TAG=QuestionActivity.class.getSimpleName();

    ImageButton bh;
    ImageButton button;
    MyProperties global;
    ImageView iv;
    /**
     * Set only by the home button, so onStop can tell leaving for good apart from being covered by
     * the prompt screen.
     */
    boolean exit=false;

    private InterstitialAd mInterstitialAd;

    /**
     * Index the prompt screen last announced. Until the first result arrives it is 0, which
     * matches the first button.
     */
    int resultButton=0;
    /**
     * One flag per button, true once answered. Its length of 12 matches the loop counts and index
     * ranges used throughout.
     */
    boolean[] arrayOfButtons={false, false, false, false, false, false, false, false, false, false, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        Log.d(TAG, "± start QuestionActivity...");

        global = (MyProperties) getApplicationContext();
        iv = (ImageView)findViewById(R.id.background);

        iv.setImageBitmap(
                MyProperties.decodeSampledBitmapFromResource(getResources(),
                        R.drawable.background,
                        global.getxDim(),global.getyDim()));

        // After the loop, the field button holds the twelfth button.
        for (int i=0; i<12; i++) {
            // Index i maps to the view id from idFromInt(i) and the drawable named by fromDigit(i
            // + 1). For example, i = 0 pairs buttonOne with the drawable "one".
            button = (ImageButton) findViewById(idFromInt(i));
            button.setImageBitmap(
                    MyProperties.decodeSampledBitmapFromResource(getResources(),
                            getResources().getIdentifier(
                                    fromDigit(i + 1) , "drawable", getPackageName()),
                            global.getxBtn(), global.getyBtn()));
        }

        bh = (ImageButton)findViewById(R.id.buttonHome);
        bh.setImageBitmap(
                MyProperties.decodeSampledBitmapFromResource(getResources(),
                        R.drawable.gohome,
                        global.getxBtn(), global.getyBtn()));

        // Admob Banner Ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // End Admob Banner Ad

        Intent questionIntent = new Intent(this, QuestionShowActivity.class);
        questionIntent.putExtra("array", arrayOfButtons);
        // The first round starts at once, with every flag still false.
        startActivityForResult(questionIntent,CHOOSE_RESULT);
    }
    private static final int CHOOSE_RESULT=0;
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves resultButton unchanged. The extra holds the index
        // as a decimal string, so parsing gives back a value from 0 to 11.
        if (requestCode==CHOOSE_RESULT && resultCode==RESULT_OK){
            String result =
                    data.getStringExtra(QuestionShowActivity.RESULT);
            resultButton = Integer.parseInt(result);
        }
    }
    /**
     * Maps 1 to 12 to the word used as a drawable name; any other value yields an empty string.
     */
    public static String fromDigit(int n){
        String str="";
        if (n==1)  str="one";
        if (n==2)  str="two";
        if (n==3)  str="three";
        if (n==4)  str="four";
        if (n==5)  str="five";
        if (n==6)  str="six";
        if (n==7)  str="seven";
        if (n==8)  str="eight";
        if (n==9)  str="nine";
        if (n==10) str="ten";
        if (n==11) str="eleven";
        if (n==12) str="twelve";

        return str;
    }
    /**
     * Looks up the view id by name at run time. An index outside 0 to 11 leaves the name empty,
     * and getIdentifier then returns 0.
     */
    public int idFromInt(int n){
        String str="";
        if (n==0)  str="buttonOne";
        if (n==1)  str="buttonTwo";
        if (n==2)  str="buttonThree";
        if (n==3)  str="buttonFour";
        if (n==4)  str="buttonFive";
        if (n==5)  str="buttonSix";
        if (n==6)  str="buttonSeven";
        if (n==7)  str="buttonEight";
        if (n==8)  str="buttonNine";
        if (n==9)  str="buttonTen";
        if (n==10) str="buttonEleven";
        if (n==11) str="buttonTwelve";

        return getResources().getIdentifier(str, "id", getPackageName());
    }

    public void onClick(int tek)
    {
        // Only the announced button counts: it becomes fully opaque and is flagged as answered.
        if(resultButton==tek) {
            button = (ImageButton) findViewById(idFromInt(tek));
            button.setAlpha((float) 1.0);
            arrayOfButtons[tek]=true;

            boolean run=false;

            // Any remaining false flag means another round is needed. The prompt screen gets the
            // updated array so it skips buttons already answered.
            for(int i=0; i<arrayOfButtons.length; i++) {
                if(!arrayOfButtons[i]) run=true;
            }

            if(run) {
                Intent questionIntent = new Intent(this, QuestionShowActivity.class);
                questionIntent.putExtra("array", arrayOfButtons);
                startActivityForResult(questionIntent,CHOOSE_RESULT);
            }
            else {
                // With all twelve answered, the background is made fully opaque instead of
                // starting another round.
                iv = (ImageView) findViewById(R.id.background);
                iv.setAlpha((float) 1.0);
            }
        }
    }
    public void onClickButtonReturn(View view) {
        finish();
        // The flag is in place before onStop runs, because finish only schedules the stop.
        exit=true;
    }
    /**
     * Handlers 1 to 12 map to the zero-based indexes 0 to 11.
     */
    public void onClickButton1(View view) {
        onClick(0);
    }
    public void onClickButton2(View view) {
        onClick(1);
    }
    public void onClickButton3(View view) {
        onClick(2);
    }
    public void onClickButton4(View view) {
        onClick(3);
    }
    public void onClickButton5(View view) {
        onClick(4);
    }
    public void onClickButton6(View view) {
        onClick(5);
    }
    public void onClickButton7(View view) {
        onClick(6);
    }
    public void onClickButton8(View view) {
        onClick(7);
    }
    public void onClickButton9(View view) {
        onClick(8);
    }
    public void onClickButton10(View view) {
        onClick(9);
    }
    public void onClickButton11(View view) {
        onClick(10);
    }
    public void onClickButton12(View view) {
        onClick(11);
    }

    @Override
     public void onStop() {
        super.onStop();
        Log.d(TAG, "± stop QuestionActivity ...");
        // Bitmaps are released only on exit. When the prompt screen covers this one, the stop must
        // keep the grid's images for the return.
        if(exit) {
            Log.d(TAG, "± QuestionActivity clean memory on exit.");
            MyProperties.clearImageView(iv);
            for(int i = 0; i < 12; i++)
                MyProperties.clearImageButton((ImageButton) findViewById(idFromInt(i)));
            MyProperties.clearImageButton(bh);
        }
    }
}
