package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.Button;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import com.h43.jalrarix.ui.settings.ScanSettingsActivity;

import app.flow2.ScanSettingsPresenter;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * A signed-in patient opens the scan settings from the Info tab, picks the cheek retractor and one
 * scan, leaves the app and comes back, and saves, leaving again under the save dialog: no error is
 * left, the device's registration with the backend stand-in now asks for the hybrid (cheek
 * retractor) capture mode, and the screen opened again
 * shows the choice. Turning version 2 off asks why once (the feedback popup), and an answer turns
 * it off and is reported once.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanSettingsThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    private static final String HYBRID = "\"force_media_mode\":\"hybrid\"";

    @Test
    public void aChosenSettingIsKept() throws Exception {
        ActivityController<ScanSettingsActivity> screen = openScanSettings();
        ScanSettingsActivity settings = screen.get();
        Button save = settings.binding.tertiaryButton;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        save.requestRectangleOnScreen(new Rect(0, 0, save.getWidth(), save.getHeight()), true);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertTrue("the save button cannot be scrolled onto the screen", save.getHeight() > 0 && at[1] + save.getHeight() <= settings.getWindow().getDecorView().getHeight());
        assertFalse(settings.binding.getCheekRetractorSelector().isChecked());
        assertFalse(BackendStandIn.printed(HYBRID));
        int unchecked = BackendStandIn.tintNow(settings.binding.getCheekRetractorSelector().findViewById(R.id.header_image));
        settings.binding.getCheekRetractorSelector().performClick();
        assertNotEquals("the checked cheek retractor looks as unchecked", unchecked, BackendStandIn.tintNow(settings.binding.getCheekRetractorSelector().findViewById(R.id.header_image)));
        settings.binding.getScanLevel1Selector().performClick();
        screen.pause().stop().restart().resume(); // a return keeps the choice not saved yet
        BackendStandIn.settle(20);
        settings.binding.tertiaryButton.performClick(); // save
        BackendStandIn.settle(20);
        screen.pause().stop(); // left while the save dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the save dialog's least time
        BackendStandIn.settle(20);
        assertFalse("a dialog is left after the save", ShadowDialog.getLatestDialog().isShowing());
        assertTrue("the screen did not close", settings.isFinishing());
        assertTrue("the stand-in has no device in hybrid mode", BackendStandIn.printed(HYBRID));

        ScanSettingsActivity again = Robolectric.buildActivity(ScanSettingsActivity.class, settings.getIntent()).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(30);
        assertTrue("the cheek retractor is not kept", again.binding.getCheekRetractorSelector().isChecked());
        assertTrue("one scan is not kept", again.binding.getScanLevel1Selector().isChecked());
    }

    @Test
    public void theDemoScanButtonSavesAndOpensThePrescanOnce() throws Exception {
        ActivityController<ScanSettingsActivity> screen = openScanSettings();
        ScanSettingsActivity settings = screen.get();
        boolean one = settings.binding.getScanLevel1Selector().isChecked();
        (one ? settings.binding.getScanLevel2Selector() : settings.binding.getScanLevel1Selector()).performClick();
        settings.binding.secondaryButton.performClick(); // Start the demo scan: saves first
        BackendStandIn.settle(20);
        screen.pause().stop(); // left while the save dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BackendStandIn.settle(20);
        int prescans = 0; // opened while away, by the save
        for (Intent open; (open = shadowOf(settings).getNextStartedActivity()) != null; ) {
            prescans += PrescanActivity.class.getName().equals(open.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals("the prescan did not open once", 1, prescans);
        screen.restart().resume();
        BackendStandIn.settle(20);
        assertFalse("a dialog is left after the save", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void turningVersion2OffAsksWhy() throws Exception {
        ActivityController<ScanSettingsActivity> screen = openScanSettings();
        ScanSettingsActivity settings = screen.get();
        // The patient runs Version2 (data.json); this host fails the phone check (no cpufreq in /sys),
        // so the test sets what the presenter's onAction sets on a phone that passes it.
        ScanSettingsPresenter presenter = settings.getPresenter();
        presenter.version2Active = true;
        presenter.version2Applied = true;
        presenter.postUpdate();
        BackendStandIn.settle(5);
        assertTrue(settings.binding.secondSwitch.isChecked());

        settings.binding.secondSwitch.performClick();
        BackendStandIn.settle(5);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue("no feedback popup", popup != null && popup.isShowing());
        Button confirm = popup.findViewById(R.id.audio_mode_btn_confirm);
        assertFalse("Continue is on before an answer", confirm.isEnabled());
        popup.findViewById(R.id.audio_mode_advanced_mode_info_simple).performClick(); // technical issue
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        BackendStandIn.settle(5);
        assertFalse(popup.isShowing());
        assertFalse("version 2 is still on", presenter.version2Active);
        assertSame("asked again", popup, ShadowDialog.getLatestDialog());
        assertFalse(settings.binding.secondSwitch.isChecked());
        screen.pause().stop().restart().resume();
        BackendStandIn.settle(20);
        assertEquals("the answer was not reported once", 1, ShadowLog.getLogsForTag("AnalyticsLogger").stream()
                .filter(log -> log.msg.startsWith("ScanEquipmentScanAssistDeactivated")).count());
    }

    /** Signs the patient in and opens the scan settings from the Info tab. */
    private static ActivityController<ScanSettingsActivity> openScanSettings() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Intent open = BackendStandIn.openFromInfoTab(home, R.id.settings_scan_settings_button, ScanSettingsActivity.class);
        ActivityController<ScanSettingsActivity> settings = Robolectric.buildActivity(ScanSettingsActivity.class, open).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(30);
        return settings;
    }
}
