package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account.ScanLocalRepository;
import app.args.BundleArgs;
import app.capture.PhotoCaptured;
import app.capture.Scan;
import app.capture.ScanTask;
import app.capture.UploadStatus;
import app.dental.ReviewItem;
import app.domain.user.PreviousScan;
import app.home.SummaryFragment;
import app.home.UploadingCard;
import app.model.PatientIdentity;
import app.scan2.ScanMonitoringNamesKt;
import app.storage.FileStore;
import app.storage.PreviousScanStoreImpl;
import app.sync.AccountSyncManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import scanstore.DentalScanController;

/**
 * A finished scan's upload: signed in, the home's scan card follows the patient's upload. Each step
 * of the stored scan gets its photo archive and its capture as the capture screen leaves them
 * (FileStore.saveFrames, AccountSyncManager.addUpload); the end of the capture hands the scan to its
 * upload (DentalScanController.prepare). The photoset and each step's photo reach the backend
 * stand-in, and the stored scan's steps are marked uploaded; the journal then keeps it as sent.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanUploadThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void aCapturedScanUploadsItsPhotosetAndIsMarkedUploaded() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        Intent next = BackendStandIn.launchFromIcon();
        BackendStandIn.openHome(next);
        PatientIdentity patient = (PatientIdentity) BundleArgs.get(next);

        ScanLocalRepository scans = BackendStandIn.instance(ScanLocalRepository.class);
        Scan scan = stored(scans, patient);
        Scan captured = capture(patient);
        BackendStandIn.instance(DentalScanController.class).prepare(captured);
        JsonObject photoset = null;
        for (int i = 0; i < 60 && (photoset == null || !photoset.get("status").getAsString().equals("uploaded")); i++) {
            BackendStandIn.settle(10);
            photoset = photoset(captured.getPhotosetId());
        }
        assertNotNull("no photoset " + captured.getPhotosetId() + " at the stand-in", photoset);
        assertEquals("uploaded", photoset.get("status").getAsString());
        assertEquals(scan.getSteps().size(), photoset.getAsJsonArray("photos").size());
        assertEquals("c-c-f", photoset.getAsJsonArray("photos").get(0).getAsJsonObject().get("angle").getAsString());
        // once uploaded, the scan leaves the device's store (its files and row removed)
        BackendStandIn.settle(20);
        Scan after = stored(scans, patient);
        assertTrue("still stored: " + after, after == null || !captured.getPhotosetId().equals(after.getPhotosetId()));

        // back home, the journal sync keeps it among the previous scans as sent, awaiting the practice's review (1), not as validated (5)
        BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        PreviousScan seen = (PreviousScan) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                BackendStandIn.instance(PreviousScanStoreImpl.class).findScanByKey(patient, captured.getPhotosetId(), c));
        assertNotNull("the uploaded scan is not among the previous scans", seen);
        assertEquals(1, seen.publicStatus);
    }

    /**
     * A guardian's two patients scanned one after the other: Lena's first photo is in flight (the
     * stand-in holds its answer), so Leo's steps wait for the upload lock (their progress posts
     * ResultEmpty.FAILED). Leo's card shows his upload, and nothing is thrown: Crashlytics would end
     * the app. Lena's photo then fails, and Leo's upload ends all the same.
     */
    @Test
    public void aScanWaitingForAnotherPatientsUploadKeepsItsCard() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        List<Throwable> faults = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            faults.add(e);
        });
        BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        GuardianPatientListActivity list = Robolectric.buildActivity(GuardianPatientListActivity.class, BackendStandIn.launchFromIcon()).setup().get();
        BackendStandIn.settle(40);
        MessagesTabThroughAppTest.http("POST", "hold", "path=.*/patients/pat-21/photosets/.*/photos", null);
        ActivityController<HomeActivity> lena = patientHome(list, "Lena Incisor");
        BackendStandIn.instance(DentalScanController.class).prepare(capture((PatientIdentity) BundleArgs.get(lena.getIntent())));
        BackendStandIn.settle(20);
        lena.pause().stop().destroy();
        ActivityController<HomeActivity> leo = patientHome(list, "Leo Incisor");
        PatientIdentity patient = (PatientIdentity) BundleArgs.get(leo.getIntent());
        Scan captured = capture(patient);
        BackendStandIn.instance(DentalScanController.class).prepare(captured);
        boolean uploading = false;
        Object card = null;
        // Leo's step waits from his upload's start until Lena's photo fails (the client's 20 s read timeout)
        for (int i = 0; i < 60 && faults.isEmpty() && !(uploading && !(card instanceof UploadingCard)); i++) {
            BackendStandIn.settle(5);
            Fragment journal = leo.get().getSupportFragmentManager().findFragmentById(R.id.container);
            card = ((SummaryFragment) journal.getChildFragmentManager().findFragmentById(R.id.details)).getViewModel().getCardState().getValue();
            uploading |= card instanceof UploadingCard;
        }
        assertEquals("[]", faults.toString());
        assertTrue("Leo's card never showed the upload", uploading);
        // Lena's network failure is her upload's alone: Leo's ends, his scan sent and no longer stored
        assertTrue("Leo's upload did not end: " + card, !(card instanceof UploadingCard));
        Scan after = stored(BackendStandIn.instance(ScanLocalRepository.class), patient);
        assertTrue("still stored: " + after, after == null || !captured.getPhotosetId().equals(after.getPhotosetId()));
    }

    /** Picks the patient shown as [name] on the guardian's list; gives the patient's home, shown. */
    private static ActivityController<HomeActivity> patientHome(GuardianPatientListActivity list, String name) throws Exception {
        View row = BackendStandIn.rowShowing(list.binding.recyclerView, R.id.action_cell_label, name);
        row.findViewById(R.id.action_cell_container).performClick();
        BackendStandIn.settle(30);
        return BackendStandIn.homeScreen(shadowOf(list).getNextStartedActivity());
    }

    /** Stores a photo for each step of the patient's stored scan as the capture leaves it; gives the scan then stored. */
    static Scan capture(PatientIdentity patient) throws Exception {
        ScanLocalRepository scans = BackendStandIn.instance(ScanLocalRepository.class);
        FileStore files = BackendStandIn.instance(FileStore.class);
        AccountSyncManager storage = BackendStandIn.instance(AccountSyncManager.class);
        Scan scan = stored(scans, patient);
        assertNotNull("no stored scan after the home's start", scan);
        File dir = new File(files.scanDirPath(scan));
        dir.mkdirs();
        for (ScanTask step : scan.getSteps()) {
            File shot = new File(dir, step.getTitle() + "-0.jpg");
            Files.write(shot.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
            String archive = files.saveFrames(scan, step, Collections.singletonList(shot.getPath()));
            PhotoCaptured upload = new PhotoCaptured(new Date(), archive, null, new File(archive).length(), UploadStatus.TO_UPLOAD);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                    ScanMonitoringNamesKt.addUpload(storage, patient, new Reviewed(step.getTitle()), upload, c));
        }
        return stored(scans, patient);
    }

    /** The stand-in's photoset [id] of the patient, as the practice reads it. */
    static JsonObject photoset(String id) throws Exception {
        for (JsonElement ps : JsonParser.parseString(http("patients/pat-20/photosets")).getAsJsonObject().getAsJsonArray("photosets")) {
            if (ps.getAsJsonObject().get("photoset_id").getAsString().equals(id)) return ps.getAsJsonObject();
        }
        return null;
    }

    static Scan stored(ScanLocalRepository scans, PatientIdentity patient) throws Exception {
        return CompletableFuture.supplyAsync(() -> scans.findScan(patient)).get();
    }

    /** The capture's review of one step (its step code). */
    private static final class Reviewed extends ReviewItem {
        private final String step;

        Reviewed(String step) {
            super(null, 0);
            this.step = step;
        }

        @Override
        public String getText() {
            return step;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    private static String http(String path) throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:8089/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.getOutputStream().write("email=doctor%40example.test&password=doctor-pass".getBytes(StandardCharsets.UTF_8));
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
