/*
 * Shows a full-screen picture and plays a sound, both named by the caller's picture and sound
 * extras, then closes itself after six seconds.
 */
package com.sytaro.aleksei.africananimals;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

public class ShowActivity extends AppCompatActivity {

    private static final String TAG = ShowActivity.class.getSimpleName();

    ImageView iv;
    MyProperties global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "± ShowActivity begin ...");

        setContentView(R.layout.activity_show);

        // Both extras are resource names such as three_big2 and three2. The picture is resolved as
        // a drawable and the sound as a raw resource.
        String my_image = getIntent().getExtras().getString("picture");
        String my_sound = getIntent().getExtras().getString("sound");

        global = ((MyProperties) getApplicationContext());

        iv = (ImageView) findViewById(R.id.background);
        iv.setImageBitmap(MyProperties.decodeSampledBitmapFromResource(getResources(), getResources().getIdentifier(my_image, "drawable", getPackageName()), global.getxDim(), global.getyDim()));

        MediaPlayer mp = MediaPlayer.create(this, getResources().getIdentifier(my_sound, "raw", getPackageName()));
        // The player releases itself once playback completes, so no field has to keep it.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();

        // Closes the screen after six seconds. The five-second tick interval fires a callback that
        // does nothing.
        CountDownTimer my_timer = new CountDownTimer(6000, 5000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                Log.d(TAG, "± ShowActivity over ...");
                finish();
            }
        };
        my_timer.start();
    }

    /**
     * There is no exit flag here, so the picture is freed on every stop.
     */
    public void onStop() {
        super.onStop();

        Log.d(TAG, "± ShowActivity clean memory on exit.");

        MyProperties.clearImageView(iv);

    }
}
