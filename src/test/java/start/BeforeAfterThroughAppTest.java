package start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.JournalFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.savefile.SaveFileActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in patient's journal opens the before/after screen: the journal sync stored the stand-in's
 * before/after and the journal's card, bound again on the stored change, shows the before/after
 * badge; a tap on the badge's title (ClickHandler 1, OpenBeforeAfterAction: the badge is a Group,
 * which takes no tap) opens the screen, which downloads both pictures; its side by side page
 * shows them, dated.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class BeforeAfterThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn("stubs/backend/data.json", 0);
    @Rule
    public final NetworkLink network = new NetworkLink(BACKEND.listening);

    @Test
    public void journalOpensTheBeforeAfterWithBothPictures() throws Exception {
        ActivityController<BeforeAfterActivity> screen = openBeforeAfter(false);
        screen.get().findViewById(R.id.buttonDouble).performClick(); // the side by side page
        BackendStandIn.settle(20);
        assertNotEquals("the chosen page's button looks as the others", BackendStandIn.tintNow(screen.get().findViewById(R.id.buttonCurtain)), BackendStandIn.tintNow(screen.get().findViewById(R.id.buttonDouble)));
        for (int[] ids : new int[][] {{R.id.comparison_before_image, R.id.comparison_before_date}, {R.id.comparison_after_image, R.id.comparison_after_date}}) {
            assertNotNull("a picture is not shown", ((ImageView) screen.get().findViewById(ids[0])).getDrawable());
            String date = ((TextView) screen.get().findViewById(ids[1])).getText().toString();
            assertTrue("the picture is not dated: " + date, date.contains("2026"));
        }
    }

    /**
     * The curtain page's share button saves the before/after video from the stand-in for sharing
     * (saveImages) and opens a chooser whose first entry is the save-file screen; that screen, once
     * it may write, copies the file into Downloads and closes.
     */
    @Test
    public void shareSavesTheVideoThroughTheSaveFileScreen() throws Exception {
        BeforeAfterActivity screen = openBeforeAfter(false).get();
        screen.findViewById(R.id.share_button).performClick();
        BackendStandIn.settle(30);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the share button opened nothing", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent save = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(SaveFileActivity.class.getName(), save.getComponent().getClassName());
        byte[] shared;
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(save.getData())) {
            shared = in.readAllBytes();
        }
        assertTrue("the shared video is empty", shared.length > 0);
        assertTrue("the shared video has no video name: " + save.getData(), save.getData().getLastPathSegment().endsWith(".mp4"));

        BackendStandIn.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SaveFileActivity saveScreen = Robolectric.buildActivity(SaveFileActivity.class, save).setup().get();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), save.getData().getLastPathSegment());
        assertTrue("the save-file screen wrote no file: " + saved, saved.exists());
        assertArrayEquals(shared, Files.readAllBytes(saved.toPath()));
        assertTrue("the save-file screen stays open", saveScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(saveScreen).getResultCode());
    }

    /** Offline, the screen's failed download says there is no connection, not that something went wrong. */
    @Test
    public void offlineTheScreenSaysThereIsNoConnection() throws Exception {
        openBeforeAfter(true);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error_message), message.getText().toString());
    }

    private ActivityController<BeforeAfterActivity> openBeforeAfter(boolean offline) throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        ActivityController<HomeActivity> shown = BackendStandIn.homeScreen(BackendStandIn.launchFromIcon());
        HomeActivity home = shown.get();
        BackendStandIn.settle(20);
        JournalFragment journal = (JournalFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("the before/after badge is not shown", View.VISIBLE, journal.requireView().findViewById(R.id.offline_message).getVisibility());
        journal.requireView().findViewById(R.id.offline_message_title).performClick();
        BackendStandIn.settle(10);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertNotNull("the journal opened no before/after", open);
        assertEquals(BeforeAfterActivity.class.getName(), open.getComponent().getClassName());
        shown.pause(); // the before/after covers the home
        if (offline) ScanUploadOnlineAgainThroughAppTest.offline(network);

        ActivityController<BeforeAfterActivity> screen = Robolectric.buildActivity(BeforeAfterActivity.class, open).setup();
        BackendStandIn.settle(20);
        return screen;
    }
}
