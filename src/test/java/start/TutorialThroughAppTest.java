package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.media3.ScanboxProState;
import app.video.ScanType;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.tutorial.TutorialActivity;
import com.h43.jalrarix.ui.video.VideoActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in patient taps the Info tab's tutorials cell: the tutorial list shows its videos, each
 * with its title and its thumbnail from the video arrays; a tapped row opens the video screen,
 * whose player plays item 0 of the row's array; an equipment row opens it on its own playlist, a
 * scan row on its scan video.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class TutorialThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void theTutorialListPlaysATappedVideo() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity activity = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Intent open = BackendStandIn.openFromInfoTab(activity, R.id.settings_tutorials_cell, TutorialActivity.class);

        ActivityController<TutorialActivity> list = Robolectric.buildActivity(TutorialActivity.class, open).create().start().postCreate(null).resume().visible();
        TutorialActivity tutorial = list.get();
        BackendStandIn.settle(10);
        assertTrue("no tutorial rows", tutorial.binding.recyclerView.getChildCount() > 0);

        // An equipment row, clean hands (the Scanbox's first): the step launcher opens the video
        // screen on that playlist, to quit when it ends.
        ShadowActivity started = shadowOf(tutorial);
        while (started.getNextStartedActivity() != null) { } // what opened before the tap (onboarding)
        tap(tutorial, ScanboxProState.STATE_3);
        Intent hands = started.getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), hands.getComponent().getClassName());
        assertEquals(ScanType.CLEAN_HANDS, hands.getSerializableExtra(VideoActivity.EXTRA_VIDEO_TYPE));
        assertTrue(hands.getBooleanExtra(VideoActivity.EXTRA_FINISH_ON_BACK, false));
        // The video screen plays its clean-hands video, with its sound on the audio player.
        Uri handsVideo = Uri.parse("android.resource://com.h43.jalrarix/" + R.raw.tutorial_clean_hands_video);
        Uri handsSound = Uri.parse("android.resource://com.h43.jalrarix/" + R.raw.tutorial_clean_hands_sound);
        for (Uri uri : new Uri[] {handsVideo, handsSound}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tutorial, uri, null), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        VideoActivity handsScreen = Robolectric.buildActivity(VideoActivity.class, hands).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(5);
        for (Uri uri : new Uri[] {handsVideo, handsSound}) {
            assertTrue("no player plays " + uri, players.stream().anyMatch(p -> DataSource.toDataSource(tutorial, uri, null).equals(p.getDataSource())));
        }
        // Played to its end, the playlist closes the screen by the screen's auto close (its result).
        handsScreen.findViewById(R.id.play_pause_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull("the playlist's end did not close the screen by its auto close", shadowOf(handsScreen).getResultIntent());
        // Back from the video (or the app), the list shows again and opens nothing by itself.
        list.pause().stop();
        list.restart().resume();
        BackendStandIn.settle(5);
        assertNull("the list opened the video again on its return", started.getNextStartedActivity());

        // The Scanbox scan row: the video screen opens on the scan video with the patient's scan
        // steps, read from the patient's scan state.
        tap(tutorial, ScanboxProState.STATE_13);
        Intent scan = started.getNextStartedActivity();
        assertEquals(ScanType.SCANBOX_SCAN, scan.getSerializableExtra(VideoActivity.EXTRA_VIDEO_TYPE));
        assertEquals("not the patient's three scan steps", 3, scan.getParcelableArrayListExtra("com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS").size());

        // A default step, the loaded bite (after the equipment rows), plays item 0 of its array.
        Uri video = Uri.parse("android.resource://com.h43.jalrarix/" + R.raw.tuto_bite_loaded);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tutorial, video, null), new ShadowMediaPlayer.MediaInfo(1000, 0));
        players.clear();
        tap(tutorial, ScanboxProState.STATE_12);
        Intent play = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        VideoActivity single = Robolectric.buildActivity(VideoActivity.class, play).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(5);
        assertTrue("no player plays " + video, players.stream().anyMatch(p -> DataSource.toDataSource(tutorial, video, null).equals(p.getDataSource())));
        // The screen is its page's callback: the playback's start hid its progress.
        assertEquals("the progress stays over the playing video", View.GONE, single.findViewById(2131428267).getVisibility());
    }

    /** Taps the list's row of the step, scrolled into view. */
    private static void tap(TutorialActivity tutorial, ScanboxProState step) throws InterruptedException {
        int position = tutorial.getAdapter().items.indexOf(step);
        tutorial.binding.recyclerView.scrollToPosition(position);
        BackendStandIn.settle(2);
        tutorial.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_preview_content).performClick();
        BackendStandIn.settle(5);
    }
}
