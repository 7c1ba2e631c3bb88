package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.tutorial.TutorialActivity;
import com.h43.jalrarix.ui.video.VideoActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in patient taps the Info tab's tutorials cell: the tutorial list shows its videos, each
 * with its title and its thumbnail from the video arrays; a tapped row opens the video screen,
 * whose player plays item 0 of the row's array.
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

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(10);
        assertTrue("no tutorial rows", tutorial.binding.recyclerView.getChildCount() > 0);

        // The stand-in's patient has no equipment and no video links: the first row is the first
        // default step, the loaded bite, whose video is item 0 of its array.
        Uri video = Uri.parse("android.resource://com.h43.jalrarix/" + R.raw.tuto_bite_loaded);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tutorial, video, null), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        tutorial.binding.recyclerView.getChildAt(0).findViewById(R.id.video_preview_content).performClick();
        BackendStandIn.settle(5);
        Intent play = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(VideoActivity.class, play).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(5);
        assertTrue("no player plays " + video, players.stream().anyMatch(p -> DataSource.toDataSource(tutorial, video, null).equals(p.getDataSource())));
    }
}
