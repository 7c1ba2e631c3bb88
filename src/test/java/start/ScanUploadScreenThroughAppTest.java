package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.account.ScanLocalRepository;
import app.camera2.PagerFragment;
import app.capture.Scan;
import app.collections.ScanFragment;
import app.model.PatientIdentity;
import app.storage.WaitingForNetwork;
import photo.ScanItem;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.scan.ScanLibActivity;
import com.h43.jalrarix.ui.scan.ScanUploadActivity;
import com.h43.jalrarix.upload.UploadForegroundService;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The scan's end opens the upload screen: the last step's photo is kept with no network (so its
 * upload is still to come), the capture screen goes back to the home below it with the upload flag,
 * and the home opens the upload screen for the patient. It lists the scan's upload rows, the unsent
 * photo's waiting for the network; with the network back the photo is sent and the screen ends.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanUploadScreenThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn("stubs/backend/data.json", 0);
    @Rule
    public final NetworkLink network = new NetworkLink(BACKEND.listening);

    @Test
    public void theScansEndOpensTheUploadScreenFromTheHome() throws Exception {
        ScanUploadOnlineAgainThroughAppTest.ownWorkManager();
        ScanFragment flow = ScanCaptureThroughAppTest.openScanFlow();
        HomeActivity home = ScanCaptureThroughAppTest.home;
        ScanLibActivity capture = (ScanLibActivity) flow.requireActivity();
        PatientIdentity patient = capture.getPresenter().getIdentity();
        int steps = flow.getPresenter().getListAct().size();
        for (int i = 0; i < 12 && !capture.isFinishing(); i++) {
            Fragment page = flow.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
            if (page instanceof PagerFragment && flow.getPresenter().getStageIndex() == steps - 1) ScanUploadOnlineAgainThroughAppTest.offline(network);
            page.requireView().findViewById(page instanceof PagerFragment ? 2131428614 : 2131428767).performClick();
            BackendStandIn.settle(30);
        }
        assertTrue("the capture screen did not end", capture.isFinishing());
        Intent back = null;
        for (Intent started; (started = shadowOf(capture).getNextStartedActivity()) != null; ) {
            if (HomeActivity.class.getName().equals(started.getComponent().getClassName()) && back == null) back = started;
        }
        assertNotNull("the scan's end opened no home", back);
        assertTrue("no upload flag", back.getBooleanExtra("HomeActivity_GoToUploadScreen", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

        // the home below the capture screen gets the intent (single top) and opens the upload screen
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, back);
        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(patient.userId, upload.getIntExtra("com.h43.jalrarix.ui.patient.PATIENT_ID", -1));
        ScanUploadActivity screen = Robolectric.buildActivity(ScanUploadActivity.class, upload).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        assertTrue(screen.binding.body.getText().toString(), screen.binding.body.getText().toString().contains("See the FAQ."));
        assertTrue("the upload screen closed", !screen.isFinishing());
        assertTrue("the app bar's action is not shown", screen.findViewById(com.h43.jalrarix.R.id.app_bar).findViewById(com.h43.jalrarix.R.id.app_bar_image_action).isShown());

        // a row per picture kind of the scan: the kind of the photo still to send waits for the network
        List<?> rows = screen.getAdapter().getCurrentList();
        assertTrue("no upload rows", rows.size() > 1);
        assertEquals(rows.toString(), 1, rows.stream().filter(r -> r instanceof WaitingForNetwork).count());
        assertEquals(rows.size(), screen.binding.content.getChildCount());
        // each row names its own kind (ScanItemMessages reads ScanItem by position)
        WaitingForNetwork waiting = (WaitingForNetwork) rows.stream().filter(r -> r instanceof WaitingForNetwork).findFirst().get();
        View row = ((RecyclerView) screen.binding.content).getLayoutManager().findViewByPosition(rows.indexOf(waiting));
        assertTrue(waiting.getStepClassification() + " row", BackendStandIn.shows(row, waiting.getStepClassification() == ScanItem.PhotoMouthWideOpen ? "Mouth wide open" : "Biting on back teeth"));
        Scan stored = ScanUploadThroughAppTest.stored(BackendStandIn.instance(ScanLocalRepository.class), patient);

        // with the network back the queued upload sends the last photo; the sent scan ends the screen
        ServiceController<UploadForegroundService> service = ScanUploadOnlineAgainThroughAppTest.online(network);
        for (int i = 0; i < 60 && !screen.isFinishing(); i++) BackendStandIn.settle(10);
        assertTrue("the upload screen did not end", screen.isFinishing());
        assertEquals("uploaded", ScanUploadThroughAppTest.photoset(stored.getPhotosetId()).get("status").getAsString());
        service.destroy();
    }
}
