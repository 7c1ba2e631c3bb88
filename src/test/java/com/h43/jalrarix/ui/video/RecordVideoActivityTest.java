/*
 * Builds RecordVideoActivity under Robolectric and checks that its container holds a
 * SettingsFragment once the queued main-thread work has run.
 */
package com.h43.jalrarix.ui.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui2.SettingsFragment;
import com.h43.jalrarix.DMApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import start.AppRunner;

/** The record video screen shows its recording page in its container. */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class RecordVideoActivityTest {

    @Test
    public void recordingPageIsAttached() {
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class).create().get();
        // Runs the pending main-looper tasks so that any fragment transaction still queued commits
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(2131428101) instanceof SettingsFragment);
    }
}
