/*
 * Base for the app's Robolectric tests: a test starts the menu from the launch intent, clicks a
 * button, and then starts whichever activity the previous screen asked for, checking its class
 * along the way. setUp resets the static memDiv and hooks every MediaPlayer, so each source the
 * app hands it is appended to played and the newest player's shadow lands in player. Other helpers
 * compare pixels of drawn images with pixels decoded straight from the drawable resources. They
 * also advance the paused main looper so that delayed posts run.
 */
package com.sytaro.aleksei.africananimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android does: from its launcher entry, one screen handing on to the next. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The sounds that the app has asked the media player for, in order. */
    final List<DataSource> played = new ArrayList<>();
    /** The media player that the app made last. */
    ShadowMediaPlayer player;

    /** memDiv starts at its default, as in a new process; every sound is known to the player, 640 ms long. */
    @Before
    public void setUp() {
        // memDiv is static and outlives a single test, so a value set by an earlier test would
        // otherwise change decode sizes in this one.
        MyProperties.memDiv = 1;
        // The provider is asked once for each data source the app sets, which makes played an
        // ordered log of them. Answering with 640 ms of duration and 0 preparation delay gives
        // every sound known media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(640, 0);
        });
        // This is overwritten for each new MediaPlayer, so player is the last one any screen
        // created.
        ShadowMediaPlayer.setCreateListener((made, shadow) -> player = shadow);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher's activity and draws it. */
    static MainMenuActivity startMenu() {
        // The intent comes from the manifest's launcher entry, so start's class check also proves
        // that MainMenuActivity is the launcher.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch, MainMenuActivity.class).get();
    }

    /** Starts the screen that the menu's button opens. */
    static <T extends Activity> ActivityController<T> open(int menuButton, Class<T> screen) {
        MainMenuActivity menu = startMenu();
        menu.findViewById(menuButton).performClick();
        return next(menu, screen);
    }

    /** Starts the screen that the given one asked for last, and forgets what was asked before. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // This takes one queued intent off the list. Clearing the rest keeps older requests from
        // this screen out of a later call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        shadowOf(from).clearNextStartedActivities();
        return start(intent, screen);
    }

    static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> screen) {
        // An intent with no component makes this throw NullPointerException rather than fail the
        // assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible, so views are laid out and
        // have sizes.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idling for zero time runs only tasks already due, and leaves timed callbacks queued for
        // the test to reach.
        idle(Duration.ZERO);
        return controller;
    }

    /** Clicks the home button and lets the screen stop. */
    static void goHome(ActivityController<?> controller) {
        controller.get().findViewById(R.id.buttonHome).performClick();
        // The click itself must finish the screen. Pause and stop then follow as they would on
        // leaving, so the screen's leaving callbacks take effect.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop();
    }

    /** The colour at the top middle of what the view shows, or 0 when it shows nothing. */
    static int shownColour(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        // This samples row 1 at half the intrinsic width. It throws ClassCastException if the view
        // is not an ImageView or its drawable is not a BitmapDrawable.
        return d == null ? 0 : ((BitmapDrawable) d).getBitmap().getPixel(d.getIntrinsicWidth() / 2, 1);
    }

    /** The colour of a drawable's art. */
    static int colour(String drawable) {
        int id = app().getResources().getIdentifier(drawable, "drawable", app().getPackageName());
        // The resource is decoded afresh and its corner pixel is read, so comparing it with
        // shownColour assumes the corner and the top middle share one colour.
        return BitmapFactory.decodeResource(app().getResources(), id).getPixel(0, 0);
    }

    static void idle(Duration time) {
        // Runs every main-looper task due within the span and advances the clock. Calls add up, so
        // 3900 ms then 100 ms reaches a post made for 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The data source under which the media player finds raw sound name. */
    static DataSource sound(String name) {
        int id = app().getResources().getIdentifier(name, "raw", app().getPackageName());
        // DataSource compares by its string, so this equals a recorded source only when the app
        // passes the same id-based android.resource URI.
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
    }
}
