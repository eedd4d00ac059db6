package com.sytaro.aleksei.africananimals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Before
    public void registerSounds() {
        MyProperties.memDiv = 1;
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(640, 0);
        });
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher's activity and draws it. */
    static MainMenuActivity startMenu() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch, MainMenuActivity.class);
    }

    /** Starts the screen that the menu's button opens. */
    static <T extends Activity> T open(int menuButton, Class<T> screen) {
        MainMenuActivity menu = startMenu();
        menu.findViewById(menuButton).performClick();
        return next(menu, screen);
    }

    /** Starts the screen that the given one asked for last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(shadowOf(from).getNextStartedActivity(), screen);
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(Duration.ZERO);
        return activity;
    }

    static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The data source under which the media player finds raw sound name. */
    static DataSource sound(String name) {
        int id = app().getResources().getIdentifier(name, "raw", app().getPackageName());
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
    }
}
