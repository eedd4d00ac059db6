/*
 * Shows the start menu. On creation it picks a bitmap downscale factor from the device memory
 * class, loads a banner ad, and registers one-shot pre-draw listeners that decode the background,
 * two pictures and three button images at their measured sizes. The background and sound-button
 * listeners also store those sizes in the shared MyProperties application object. QuestionActivity
 * and QuestionShowActivity later read those sizes for their own bitmaps, so they rely on this menu
 * having been drawn first. The three click handlers each open another screen.
 */
package com.sytaro.aleksei.africananimals;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainMenuActivity extends AppCompatActivity {
    private static final String TAG=MainMenuActivity.class.getSimpleName();

    ImageButton mButtonSound;
    ImageButton mButtonQuestion;
    ImageButton mButtonSelect;
    /**
     * The application object, cast to MyProperties; its size fields are written by the pre-draw
     * listeners below and read by the other screens.
     */
    MyProperties global;

    ImageView iv;
    ImageView iv1;
    ImageView iv2;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        Log.d(TAG,"± start main menu...");

        // The maximum heap is only logged; the memory class read below is what decides memDiv.
        Runtime rt = Runtime.getRuntime();
        long maxMemory = rt.maxMemory();
        Log.d(TAG,"± maxMemory:" + Long.toString(maxMemory));

        ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
        int n =am.getMemoryClass();
        Log.d(TAG,"± memoryClass:" + Integer.toString(n));
        // The checks run from loosest to tightest, so the last one that matches wins. For example,
        // a memory class of 32 megabytes passes the 66, 49 and 33 tests but not 17, giving memDiv
        // 2, which halves every requested bitmap size. At 66 or above, memDiv keeps its default of
        // 1.
        if (n<66) MyProperties.memDiv = 1.3f;
        if (n<49) MyProperties.memDiv = 1.6f;
        if (n<33) MyProperties.memDiv = 2f;
        if (n<17) MyProperties.memDiv = 4f;
        Log.d(TAG,"± memDiv=" + MyProperties.memDiv);

        // Admob Banner Ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // End Admob Banner Ad



        global = (MyProperties)getApplicationContext();

        iv = (ImageView) findViewById(R.id.background);
        iv1 = (ImageView) findViewById(R.id.fromwhere);
        iv2 = (ImageView) findViewById(R.id.animals);
        mButtonSound    = (ImageButton) findViewById(R.id.buttonSound);
        mButtonQuestion = (ImageButton) findViewById(R.id.buttonQuestion);
        mButtonSelect   = (ImageButton) findViewById(R.id.buttonSelect);

        // Measured sizes are still zero during onCreate, so decoding waits for the pre-draw pass
        // after layout. Each listener removes itself first so it runs only once, and returns true
        // so that draw goes ahead.
        ViewTreeObserver vto = iv.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw()
            {
                iv.getViewTreeObserver().removeOnPreDrawListener(this);

                // The background's measured size is stored as the full-screen size that the other
                // activities reuse for their backgrounds.
                global.set_xDim( iv.getMeasuredWidth() );
                global.set_yDim( iv.getMeasuredHeight() );

                iv.setImageBitmap(
                        MyProperties.decodeSampledBitmapFromResource(getResources(),
                                R.drawable.background,
                                global.getxDim(), global.getyDim()));

                return true;
            }});

        vto = iv1.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw()
            {
                iv1.getViewTreeObserver().removeOnPreDrawListener(this);

                iv1.setImageBitmap(
                        MyProperties.decodeSampledBitmapFromResource(getResources(),
                                R.drawable.fromwhere,
                                iv1.getMeasuredWidth(), iv1.getMeasuredHeight()));

                return true;
            }});

        vto = iv2.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw()
            {
                iv2.getViewTreeObserver().removeOnPreDrawListener(this);

                iv2.setImageBitmap(
                        MyProperties.decodeSampledBitmapFromResource(getResources(),
                                R.drawable.animals,
                                iv2.getMeasuredWidth(), iv2.getMeasuredHeight()));

                return true;
            }});

        vto = mButtonSound.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw()
            {
                mButtonSound.getViewTreeObserver().removeOnPreDrawListener(this);
                // Only the sound button is measured. Its size is stored and then used for all
                // three menu buttons here, and later for every button in QuestionActivity, so all
                // of them are decoded at this one size.
                global.set_xBtn( mButtonSound.getMeasuredWidth() );
                global.set_yBtn( mButtonSound.getMeasuredHeight() );
                mButtonSound.setImageBitmap(
                        MyProperties.decodeSampledBitmapFromResource(getResources(),
                                R.drawable.soundbutton,
                                global.getxBtn(),global.getyBtn() ));

                mButtonQuestion.setImageBitmap(
                        MyProperties.decodeSampledBitmapFromResource(getResources(),
                                R.drawable.question3button,
                                global.getxBtn(),global.getyBtn() ));

                mButtonSelect.setImageBitmap(
                        MyProperties.decodeSampledBitmapFromResource(getResources(),
                                R.drawable.selectbutton,
                                global.getxBtn(),global.getyBtn() ));

                return true;
            }});

    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"± pause main menu...");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG,"± stop main menu...");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each public handler taking a View has the form a layout onClick attribute binds to. It only
     * starts its target activity and does not finish, so this menu stays underneath.
     */
    public void onClickButtonSound(View view) {
        Log.d(TAG,"± onClickButtonSound");
        Intent intent = new Intent(this, SoundActivity.class);
        startActivity(intent);
    }
    public void onClickButtonQuestion(View view) {
        Log.d(TAG,"± onClickButtonQuestion");
        Intent intent = new Intent(this, QuestionActivity.class);
        startActivity(intent);
    }
    public void onClickButtonSelect(View view) {
        Intent intent = new Intent(this, SelectActivity.class);
        startActivity(intent);
    }

}
