package com.h43.jalrarix.ui.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import app.video.ScanType;
import com.h43.jalrarix.DMApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.AppRunner;

import static org.robolectric.Shadows.shadowOf;

/** The video screen, opened as the pre-scan steps open it, opens its video once started (VideoStartup). */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class VideoActivityTest {

    @Test
    public void startedScreenShowsTheVideoOfItsType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("com.h43.jalrarix.ui.video.EXTRA_VIDEO", ScanType.PAIR_UP)
                .putExtra("com.h43.jalrarix.ui.video.EXTRA_QUIT_WHEN_FINISHED", true);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).create().start().get();
        // Task by task until the presenter has opened the video (its steps list is hidden then);
        // the player page that follows needs a device surface, which the test host lacks.
        for (int i = 0; i < 50 && activity.getBinding().third.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        assertEquals(View.GONE, activity.getBinding().third.getVisibility());
    }
}
