package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.args.BundleArgs;
import app.capture.Scan;
import app.model.PatientIdentity;

import com.google.gson.JsonObject;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.upload.UploadForegroundService;

import java.lang.reflect.Field;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import scanstore.DentalScanController;

/**
 * A scan finished with no network: its upload fails to connect, so the app leaves it to WorkManager
 * (ScheduledJobUpload, waiting for a connected network), and its process ends. Once the network is
 * back the job runs in a new process, follows the upload through UploadForegroundService until the
 * whole photoset is at the stand-in, and then ends.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanUploadOnlineAgainThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn("stubs/backend/data.json", 0);
    @Rule
    public final NetworkLink network = new NetworkLink(BACKEND.listening);

    @Test
    public void aScanStoredOfflineUploadsOnceTheNetworkIsBack() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        Application app = ownWorkManager();
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        Intent next = BackendStandIn.launchFromIcon();
        ActivityController<HomeActivity> home = BackendStandIn.homeScreen(next);
        PatientIdentity patient = (PatientIdentity) BundleArgs.get(next);

        offline(network);
        Scan captured = ScanUploadThroughAppTest.capture(patient);
        BackendStandIn.instance(DentalScanController.class).prepare(captured);
        BackendStandIn.settle(30);
        WorkManager work = WorkManager.getInstance(app);
        String job = "com.smiledoctors.monitoring-ScheduledJobService";
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork(job).get().get(0).getState());
        // the system keeps the queued upload too (it outlives the app's process): WorkManager hands it
        // to the JobScheduler under a service of the manifest's, which only the system may bind
        String id = work.getWorkInfosForUniqueWork(job).get().get(0).getId().toString();
        ServiceInfo runner = null;
        for (JobInfo queued : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (id.equals(queued.getExtras().getString("EXTRA_WORK_SPEC_ID"))) runner = app.getPackageManager().getServiceInfo(queued.getService(), 0);
        }
        assertNotNull("the upload is not handed to the JobScheduler", runner);
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, runner.permission);
        // the app's process ends; the system starts a new one for the job, with no screen
        BackendStandIn.newProcess(home);

        ServiceController<UploadForegroundService> started = online(network);

        // the photoset can be made only now, with the network back: the queued job ran the upload
        JsonObject photoset = null;
        for (int i = 0; i < 60 && (photoset == null || !photoset.get("status").getAsString().equals("uploaded")); i++) {
            BackendStandIn.settle(10);
            photoset = ScanUploadThroughAppTest.photoset(captured.getPhotosetId());
        }
        WorkInfo.State end = null;
        for (int i = 0; i < 30 && (end == null || !end.isFinished()); i++) {
            BackendStandIn.settle(10);
            end = work.getWorkInfosForUniqueWork(job).get().get(0).getState();
        }
        assertNotNull("no photoset " + captured.getPhotosetId() + " at the stand-in", photoset);
        assertEquals("uploaded", photoset.get("status").getAsString());
        // the job ends with the upload and unbinds; the system then ends the service it bound
        assertEquals(WorkInfo.State.SUCCEEDED, end);
        // the upload service tells the patient that the scan is uploaded
        String uploaded = app.getString(com.h43.jalrarix.R.string.notification_title_uploaded);
        StringBuilder shown = new StringBuilder();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            shown.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append("; ");
        }
        assertTrue("no uploaded notification in: " + shown, shown.toString().contains(uploaded));
        started.destroy();
    }

    /** WorkManager runs work in the app's process, with a WorkManager of the app's own. */
    static Application ownWorkManager() throws Exception {
        // the app's process is its package's, as a device names it (Robolectric leaves it unnamed):
        // WorkManager runs work only in the app's own process
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = Application.getProcessName();
        // an earlier test's WorkManager stays in the JVM: the app gets its own, as a fresh process does
        if (WorkManagerImpl.getInstance(app).getApplicationContext() != app) {
            for (String instance : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(instance);
                field.setAccessible(true);
                field.set(null, null);
            }
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        return app;
    }

    /** The stand-in can't be reached and the device says it has no network. */
    static void offline(NetworkLink network) throws Exception {
        ShadowConnectivityManager shadow = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        network.down();
        shadow.setActiveNetworkInfo(null);
        shadow.setDefaultNetworkActive(false);
    }

    /** The network is back (Wi-Fi); the upload service is bound for the upload job, as a device does. */
    static ServiceController<UploadForegroundService> online(NetworkLink network) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(connectivity);
        // the app follows the network from its start (DeviceSettings), which a device allows only with the permission
        assertFalse(shadow.getNetworkCallbacks().isEmpty());
        BackendStandIn.assertDeclared(Manifest.permission.ACCESS_NETWORK_STATE);
        // the system binds the upload service for the job, as a device does
        Intent bind = new Intent(app, UploadForegroundService.class);
        ServiceController<UploadForegroundService> started = Robolectric.buildService(UploadForegroundService.class, bind).create();
        UploadForegroundService service = started.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, UploadForegroundService.class), service.onBind(bind));

        network.up();
        shadow.setDefaultNetworkActive(true);
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        wifi();
        return started;
    }

    /** The active network has Wi-Fi with internet, and the network callbacks (WorkManager's constraints) hear it. */
    static void wifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(connectivity);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Network active = connectivity.getActiveNetwork();
        shadow.setNetworkCapabilities(active, wifi);
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(active, wifi);
        }
    }
}
