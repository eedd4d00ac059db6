/*
 * Checks the sound screen. Its twelve buttons show each animal's art, and a tap starts
 * ShowActivity with a picture name and a matching raw sound name. ShowActivity draws the picture,
 * plays the sound through MediaPlayer and finishes after six seconds, ending the player. The
 * screen keeps its images while covered and drops them when left through home.
 */
package com.sytaro.aleksei.africananimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

public class SoundActivityTest extends AppTest {

    @Test
    public void eachAnimalButtonOpensOneOfItsPicturesAndSounds() {
        SoundActivity screen = open(R.id.buttonSound, SoundActivity.class).get();
        for (int i = 0; i < 12; i++) {
            // Buttons are indexed from zero while fromDigit codes start at 1, so button i shows
            // animal i+1.
            String word = SoundActivity.fromDigit(i + 1);
            assertEquals(colour(word), shownColour(screen.findViewById(screen.idFromInt(i))));
            screen.findViewById(screen.idFromInt(i)).performClick();
            Intent show = shadowOf(screen).getNextStartedActivity();
            assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
            String picture = show.getStringExtra("picture");
            String sound = show.getStringExtra("sound");
            assertTrue(picture, picture.matches(word + "_big[123]"));
            // The sound carries the picture's last digit, so the two are picked together: a
            // picture word_big2 pairs with the sound word2.
            assertEquals(word + picture.charAt(picture.length() - 1), sound);
            // getIdentifier returns 0 when no raw resource has that name.
            assertNotEquals(0, screen.getResources().getIdentifier(sound, "raw", screen.getPackageName()));
        }
    }

    /** Covered by the show screen it keeps its images; left through home it releases them. */
    @Test
    public void homeFinishesAndReleasesImagesOnlyOnExit() {
        ActivityController<SoundActivity> controller = open(R.id.buttonSound, SoundActivity.class);
        SoundActivity screen = controller.get();
        screen.findViewById(R.id.buttonOne).performClick();
        // Being covered by the show screen pauses and stops this screen. Returning restarts and
        // resumes it without recreating it.
        controller.pause().stop().restart().resume();
        assertNotEquals(0, shownColour(screen.findViewById(R.id.background)));
        assertNotEquals(0, shownColour(screen.findViewById(R.id.buttonTwelve)));

        goHome(controller);
        assertEquals(0, shownColour(screen.findViewById(R.id.background)));
        assertEquals(0, shownColour(screen.findViewById(R.id.buttonTwelve)));
        // Even the home button's own image is dropped.
        assertEquals(0, shownColour(screen.findViewById(R.id.buttonHome)));
    }

    @Test
    public void showScreenShowsPicturePlaysSoundAndClosesAfterSixSeconds() {
        SoundActivity screen = open(R.id.buttonSound, SoundActivity.class).get();
        screen.findViewById(R.id.buttonFive).performClick();
        // Peeking leaves the intent queued so next can start it.
        Intent intent = shadowOf(screen).peekNextStartedActivity();
        ShowActivity show = next(screen, ShowActivity.class).get();

        assertEquals(colour(intent.getStringExtra("picture")), shownColour(show.findViewById(R.id.background)));
        assertEquals(sound(intent.getStringExtra("sound")), played.get(played.size() - 1));
        // Idling 5900 then 100 ms brackets the six-second close.
        idle(Duration.ofMillis(5900));
        assertFalse(show.isFinishing());
        idle(Duration.ofMillis(100));
        assertTrue(show.isFinishing());
        // END shows the player was released when the screen closed.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
