package start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.collections.ScanFragment;
import app.home.SummaryFragment;
import app.milestone.TransferEvent;
import app.scan.ui2.PhotoCameraFragment;
import app.scan.ui2.VisualHostFragment;
import app.scan6.ScanSession;
import app.transfer.TransferLog;
import app.tutorial2.ParcelableBatchResult;
import app.tutorial2.ScanFlowPresenter;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import com.h43.jalrarix.ui.scan.ScanLibActivity;
import com.h43.jalrarix.ui.settings.ScanSettingsActivity;
import com.h43.scanlib.ui.view.BarSoundView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * The patient's scan past its preparation screen, as a user goes: the journal's scan card, the
 * prescan screen's scan button, the start dialog's confirm button, then the capture screen with the
 * camera and notification permissions granted. The capture screen starts the scan flow on the
 * first photo step of the planning that the backend stand-in serves, on its camera page.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanCaptureThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /** The home and the prescan screen that the last {@link #openScanFlow} went through. */
    static HomeActivity home;
    static PrescanActivity prescan;
    static ActivityController<PrescanActivity> prescanScreen;

    /** Signs the patient in and taps from the home's scan card to the capture screen's scan flow. */
    static ScanFragment openScanFlow() throws Exception {
        ScanLibActivity capture = openCaptureScreen(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ScanFragment flow = null;
        for (Fragment f : capture.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment) flow = (ScanFragment) f;
        }
        assertNotNull("the capture screen shows no scan flow", flow);
        return flow;
    }

    /** Signs the patient in and taps from the home's scan card to the capture screen, the user allowing {@code granted}. */
    static ScanLibActivity openCaptureScreen(String... granted) throws Exception {
        openPrescan();
        // its volume slider replays its sound: the sound bar's bars move, then shrink back once it ends
        View bars = prescan.getBinding().soundView;
        float stub = 22 * 0.1f * prescan.getResources().getDisplayMetrics().density;
        prescan.getBinding().volumeSlider.setValue(prescan.getBinding().volumeSlider.getValue() > 5 ? 4 : 6);
        prescan.getBinding().volumeSlider.draw(new Canvas(Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888))); // a drawn slider checks its value's range
        for (int i = 0; i < 30 && tallestBar(bars) <= 2 * stub; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue("the bars stand still while the sound plays", tallestBar(bars) > 2 * stub);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the bars stay up after the sound", stub, tallestBar(bars), 0.01f);
        // the count shows Paul's aligner step (3 of 20); its + button moves it on
        assertEquals("3 scans left", prescan.getBinding().countText.getText().toString());
        prescan.getBinding().incrementButton.performClick();
        assertEquals("4 scans left", prescan.getBinding().countText.getText().toString());
        prescan.getBinding().scanButton.performClick();
        BackendStandIn.settle(20);
        Dialog start = ShadowDialog.getLatestDialog();
        assertTrue("the scan button showed no start dialog", start != null && start.isShowing());
        start.findViewById(2131427581).performClick(); // DialogBuilder's positive button
        BackendStandIn.settle(30);
        Intent captureIntent = shadowOf(prescan).getNextStartedActivity();
        assertNotNull("the start dialog's button started no screen", captureIntent);
        assertEquals(ScanLibActivity.class.getName(), captureIntent.getComponent().getClassName());
        // starting saved the chosen step: the screen bound the stored patient again before it left
        assertEquals(4, prescan.getPresenter().getProgressStep());

        BackendStandIn.allow(granted);
        ScanLibActivity capture = Robolectric.buildActivity(ScanLibActivity.class, captureIntent).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(50);
        return capture;
    }

    /** Signs the patient in and taps from the home's scan card to the prescan screen ({@link #prescan}). */
    static void openPrescan() throws Exception {
        // the device plays the screens' sounds (placeholders) and has 1 GB free
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        home = BackendStandIn.openHome(next);
        Fragment journal = home.getSupportFragmentManager().findFragmentById(R.id.container);
        SummaryFragment card = (SummaryFragment) journal.getChildFragmentManager().findFragmentById(R.id.details);
        card.getBinding().actionButton.performClick();
        BackendStandIn.settle(20);
        Intent prescanIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(PrescanActivity.class.getName(), prescanIntent.getComponent().getClassName());

        prescanScreen = Robolectric.buildActivity(PrescanActivity.class, prescanIntent).create().start().postCreate(null).resume().visible();
        prescan = prescanScreen.get();
        BackendStandIn.settle(30);
    }

    /**
     * The prescan's settings image opens the scan settings; the prescan stays for the patient's
     * return, which opens nothing again. Its scan button's start dialog, too, shows once.
     */
    @Test
    public void prescanSettingsImageOpensTheScanSettings() throws Exception {
        openPrescan();
        prescan.findViewById(R.id.app_bar).findViewById(R.id.app_bar_image_action).performClick();
        BackendStandIn.settle(20);
        Intent open = shadowOf(prescan).getNextStartedActivity();
        assertEquals(ScanSettingsActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(prescan.isFinishing());
        while (shadowOf(prescan).getNextStartedActivity() != null) { } // what opened before (onboarding)
        prescanScreen.pause().stop().restart().resume();
        BackendStandIn.settle(20);
        assertNull("back on the prescan, the scan settings opened again", shadowOf(prescan).getNextStartedActivity());
        prescan.getBinding().scanButton.performClick();
        BackendStandIn.settle(20);
        Dialog start = ShadowDialog.getLatestDialog();
        prescanScreen.pause().stop().restart().resume();
        BackendStandIn.settle(20);
        assertSame("the start dialog showed again on a return", start, ShadowDialog.getLatestDialog());
    }

    @Test
    public void prescanStartButtonOpensTheCaptureScreenOnTheFirstPhotoStep() throws Exception {
        ScanFragment flow = openScanFlow();
        ScanFlowPresenter steps = flow.getPresenter();
        assertEquals("c-c-f", steps.get_scan().getSteps().get(0).getText());
        assertEquals(0, steps.getStageIndex());
        assertEquals(steps.get_scan().getSteps().size(), steps.getListAct().size());
        Fragment stage = flow.getChildFragmentManager().getFragments().get(0);
        assertTrue("first stage: " + stage, stage instanceof VisualHostFragment);
        // its step comes back from a parcel, as when the screen is restored in a new process
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(stage.getArguments());
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(stage.getClass().getClassLoader());
        assertTrue(restored.getParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act") instanceof ParcelableBatchResult);
        Fragment scene = stage.getChildFragmentManager().getFragments().get(0);
        assertTrue("first scene: " + scene, scene instanceof PhotoCameraFragment && scene.isResumed() && scene.getView() != null);
        // the camera page is ready to take the step's photo into the scan's directory
        ScanSession camera = ((PhotoCameraFragment) scene).getScene();
        assertEquals(ScanSession.STATE_READY, camera.getState());
        assertTrue(camera.getConfig().getPhotoPath(), camera.getConfig().getPhotoPath().endsWith("/c-c-f.jpg"));
        // the screen's sound bar is there for the stage to switch; back on the first step asks to quit
        assertTrue(flow.requireActivity().findViewById(R.id.scan_sound_bar) instanceof BarSoundView);
        flow.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        BackendStandIn.settle(10);
        TextView quit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("Do you want to quit your scan? The photos you took will not be sent.", quit.getText().toString());
    }

    /**
     * The pause menu's teeth preview choice is kept as the patient's preferred mode: the next scan
     * starts with it. The menu itself is not reached (nothing builds its ContainerFragment), so the
     * choice goes in where the menu hands it on (StateCollector: the scan screen's onFrameReady).
     */
    @Test
    public void teethPreviewChoiceIsKeptForTheNextScan() throws Exception {
        ScanFragment flow = openScanFlow();
        assertEquals(TransferEvent.Auto, flow.getPresenter().get_scan().getConfiguration().getTeethPreviewVisibility());
        ScanLibActivity capture = (ScanLibActivity) flow.requireActivity();
        capture.onFrameReady(new TransferLog(TransferEvent.Never));
        BackendStandIn.settle(20);
        ScanLibActivity next = Robolectric.buildActivity(ScanLibActivity.class, capture.getIntent()).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(50);
        ScanFragment again = null;
        for (Fragment f : next.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment) again = (ScanFragment) f;
        }
        assertEquals(TransferEvent.Never, again.getPresenter().get_scan().getConfiguration().getTeethPreviewVisibility());
    }

    /** The camera refused when the capture screen asks for it: its permission dialog, whose button closes the screen. */
    @Test
    public void refusedCameraShowsThePermissionDialog() throws Exception {
        ScanLibActivity capture = openCaptureScreen(Manifest.permission.POST_NOTIFICATIONS);
        ShadowActivity.PermissionsRequest asked = shadowOf(capture).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        capture.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        BackendStandIn.settle(10);
        Dialog refused = ShadowDialog.getLatestDialog();
        TextView title = refused.findViewById(R.id.dialog_title);
        TextView message = refused.findViewById(R.id.dialog_message);
        assertEquals("Something went wrong: The scan needs the camera and notifications. Allow them in the app settings, then start the scan again.",
                title.getText() + ": " + message.getText());
        Button ok = refused.findViewById(2131427581); // DialogBuilder's positive button
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        assertTrue(capture.isFinishing());
    }

    /** The height of the tallest bar that the view draws. */
    static float tallestBar(View bars) {
        float[] tallest = {0};
        bars.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                tallest[0] = Math.max(tallest[0], startY - stopY);
            }
        });
        return tallest[0];
    }
}
