package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.storage.FileStore;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start-up routes after a patient signs in, with a newer build published in the stand-in's
 * remote configuration: the screens the app starts lead to the force-update screen, which shows,
 * and the background work of the home on the way (the scan sync) ends without a fault.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class StartRoutesThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn(publishedBuild("1400"));

    /** data.json with [build] as the latest published build (the app's own is 1313). */
    private static String publishedBuild(String build) {
        try {
            String data = Files.readString(Paths.get("stubs/backend/data.json"), StandardCharsets.UTF_8)
                    .replace("\"android_latest_build_number\": \"1313\"", "\"android_latest_build_number\": \"" + build + "\"");
            Path file = Paths.get("target", "start-routes-data.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, data, StandardCharsets.UTF_8);
            return file.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aNewerPublishedBuildLeadsToTheForceUpdateScreen() throws Exception {
        Application app = ScanUploadOnlineAgainThroughAppTest.ownWorkManager();
        // Crashlytics (installed by the app) ends the JVM on an uncaught exception: background
        // faults are kept here instead, and there must be none
        List<Throwable> faults = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            faults.add(e);
        });
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // the launcher, then each screen it starts (the patient home), until the update screen
        for (int i = 0; i < 4 && next != null && !isForceUpdate(next); i++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).create().start().postCreate(null).resume();
            BackendStandIn.settle(30);
            next = shadowOf(screen.get()).getNextStartedActivity();
        }
        assertNotNull("no force-update screen was started", next);
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ForceUpdateActivity> update = Robolectric.buildActivity(ForceUpdateActivity.class, next)
                .create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(10);
        assertEquals("the install button shows before a download", View.GONE, update.get().binding.btnDownloadBeforeBlock.getVisibility());
        // no update downloaded yet: the required update's texts; the install button asks first
        assertEquals(app.getString(R.string.app_update_required_title), update.get().binding.tvSubTitle.getText().toString());
        assertEquals("Download the update", update.get().binding.btnDownloadAfterBlock.getText().toString());
        // the download's bar shows the work's percent (ForceUpdateObserver), not a spinner
        assertTrue(!update.get().binding.progressBar.isIndeterminate() && update.get().binding.progressBar.getMax() == 100);
        assertEquals("bar before a download", View.GONE, update.get().binding.progressBar.getVisibility());
        // on Wi-Fi the download runs as work (ApkDownloader): the published file is stored and the install button shows
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ScanUploadOnlineAgainThroughAppTest.wifi();
        update.get().binding.btnDownloadAfterBlock.performClick();
        // the screen follows the file through a FileObserver on its folder; Robolectric's tells the download's rename as a
        // delete and a create, at times apart, and the observer, renewed on a delete, then misses the create (a device tells
        // a move, no delete): the file is touched while waiting, a change that a device tells too
        File apk = BackendStandIn.instance(FileStore.class).apkToInstallFile;
        for (int i = 0; i < 40 && update.get().binding.btnDownloadBeforeBlock.getVisibility() != View.VISIBLE; i++) {
            BackendStandIn.settle(10);
            apk.setLastModified(System.currentTimeMillis());
        }
        assertEquals("Install the update", update.get().binding.btnDownloadBeforeBlock.getText().toString());
        assertEquals("state " + update.get().getViewModel().uiState.getValue(), View.VISIBLE, update.get().binding.btnDownloadBeforeBlock.getVisibility());
        assertTrue("no downloaded update", apk.isFile());
        update.get().binding.btnDownloadBeforeBlock.performClick();
        BackendStandIn.settle(5);
        Dialog install = ShadowDialog.getLatestDialog();
        assertTrue("no install dialog", install != null && install.isShowing()
                && BackendStandIn.shows(install.getWindow().getDecorView(), app.getString(R.string.update_install_title)));
        assertTrue("background faults: " + faults, faults.isEmpty());
    }

    private static boolean isForceUpdate(Intent intent) {
        return intent.getComponent() != null && ForceUpdateActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
