package com.h43.jalrarix.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.dental.Appliance3;
import app.tutorial2.NumberListPair;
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

    /**
     * The scan steps come as the callers put them (the capture library's steps, ReviewItems): an
     * appliance step adds the appliance video to the scanbox playlist.
     */
    @Test
    public void scanStepsOfTheCallersPickTheVideos() {
        ArrayList<Appliance3> steps = new ArrayList<>();
        steps.add(new Appliance3("c-in"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("com.h43.jalrarix.ui.video.EXTRA_VIDEO", ScanType.SCANBOX_SCAN)
                .putParcelableArrayListExtra("com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS", steps)
                .putExtra("com.h43.jalrarix.ui.video.EXTRA_QUIT_WHEN_FINISHED", true);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).create().get();
        List<Object> playlists = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                playlists.add(f.requireArguments().getParcelable("com.h43.scanlib.ui.video.StandaloneVideoFragment-Video"));
            }
        }, false);
        activity.showOptionsDialog();
        try {
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (RuntimeException playerNeedsADevice) {
            // the player page needs a device surface, which the test host lacks
        }

        assertEquals(1, playlists.size());
        NumberListPair playlist = (NumberListPair) playlists.get(0);
        assertNotNull(playlist);
        assertTrue(playlist.firstList.contains(2131951819));
    }
}
