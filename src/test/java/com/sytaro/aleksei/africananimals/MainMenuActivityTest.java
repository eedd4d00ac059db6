/*
 * Checks the menu screen. Once started, it must have stored screen and button sizes in the
 * application object, drawn each layer with its own art and shown the ad view. Its three buttons
 * must open the other screens, and memDiv must be derived from the device's memory class during
 * create.
 */
package com.sytaro.aleksei.africananimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class MainMenuActivityTest extends AppTest {

    @Test
    public void startDrawsMenuStoresSizesAndOpensSoundScreen() {
        MainMenuActivity menu = startMenu();
        // The cast proves that the manifest names MyProperties as the application class.
        MyProperties global = (MyProperties) menu.getApplicationContext();

        assertTrue(global.getxDim() > 0 && global.getyDim() > 0);
        assertTrue(global.getxBtn() > 0 && global.getyBtn() > 0);
        int[] ids = {R.id.background, R.id.fromwhere, R.id.animals,
                R.id.buttonSound, R.id.buttonQuestion, R.id.buttonSelect};
        String[] art = {"background", "fromwhere", "animals", "soundbutton", "question3button", "selectbutton"};
        for (int i = 0; i < ids.length; i++) {
            View view = menu.findViewById(ids[i]);
            assertTrue(view.isShown() && view.getWidth() > 0);
            // The art name is passed as the message so a failure tells which layer was wrong.
            assertEquals(art[i], colour(art[i]), shownColour(view));
        }
        // The AdView class here starts GONE and turns VISIBLE only in loadAd, so this shows the
        // menu requested an ad.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adView).getVisibility());

        menu.findViewById(R.id.buttonSound).performClick();
        next(menu, SoundActivity.class);
    }

    @Test
    public void questionAndSelectButtonsOpenTheirScreens() {
        open(R.id.buttonQuestion, QuestionActivity.class);
        open(R.id.buttonSelect, SelectActivity.class);
    }

    @Test
    public void optionsMenuHandlesSettings() {
        MainMenuActivity menu = startMenu();
        RoboMenu options = new RoboMenu(menu);
        assertTrue(menu.onCreateOptionsMenu(options));
        assertTrue(menu.onOptionsItemSelected(options.findItem(R.id.action_settings)));
    }

    /** Memory class on each side of each bound, and the memDiv it gives. */
    @Test
    public void memDivFollowsMemoryClass() {
        // Read the two arrays in pairs: 16 gives 4, 17 and 32 give 2, 33 and 48 give 1.6, 49 and
        // 65 give 1.3, and 66 gives 1. A value lying on a bound therefore takes the larger
        // divisor.
        int[] memoryClass = {16, 17, 32, 33, 48, 49, 65, 66};
        float[] memDiv = {4f, 2f, 2f, 1.6f, 1.6f, 1.3f, 1.3f, 1f};
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < memoryClass.length; i++) {
            // memDiv is reset on each round so that every result comes from this create alone.
            MyProperties.memDiv = 1;
            shadowOf(am).setMemoryClass(memoryClass[i]);
            // Only create runs, so memDiv must be set there, before any layout.
            Robolectric.buildActivity(MainMenuActivity.class).create();
            // A delta of 0 demands an exact float match.
            assertEquals("memory class " + memoryClass[i], memDiv[i], MyProperties.memDiv, 0f);
        }
    }
}
