package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.capture.Scan;
import app.account.ScanLocalRepository;
import app.model.Patient3;
import app.model.PatientIdentity;
import app.args.BundleArgs;
import app.domain.user.AlarmScheduler;
import app.domain.user.NotificationTarget;
import app.home.SummaryFragment;
import app.collections.ScanFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui.accountlist.AccountListActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import com.h43.jalrarix.ui.scan.ScanLibActivity;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The patient starts a scan (scan card, prescan's scan button, the start dialog, the capture
 * screen), keeps the first step's photo and leaves the app: its scan reminders are set as alarms,
 * and the first one, fired, shows the scan's deadline notification, whose tap opens the scan.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanReminderThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void leavingAStartedScanSetsAReminderThatShowsANotification() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        Patient3 patient = BackendStandIn.signIn("patient@example.test", "patient-pass");
        Application app = RuntimeEnvironment.getApplication();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<EnterActivity> enter = Robolectric.buildActivity(EnterActivity.class, launch).create().start().postCreate(null).resume();
        BackendStandIn.settle(20);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(enter.get()).getNextStartedActivity()).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(30);
        Fragment journal = home.get().getSupportFragmentManager().findFragmentById(R.id.container);
        ((SummaryFragment) journal.getChildFragmentManager().findFragmentById(R.id.details)).getBinding().actionButton.performClick();
        BackendStandIn.settle(20);
        ActivityController<PrescanActivity> prescan = Robolectric.buildActivity(PrescanActivity.class, shadowOf(home.get()).getNextStartedActivity()).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(30);
        prescan.get().getBinding().scanButton.performClick();
        BackendStandIn.settle(20);
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(2131427581).performClick(); // DialogBuilder's positive button
        BackendStandIn.settle(30);
        BackendStandIn.allow(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<ScanLibActivity> capture = Robolectric.buildActivity(ScanLibActivity.class, shadowOf(prescan.get()).getNextStartedActivity()).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(50);

        // the patient keeps the first step's photo: the camera step records the capture's start
        ScanFragment flow = null;
        for (Fragment f : capture.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment) flow = (ScanFragment) f;
        }
        for (int button : new int[] {2131428767, 2131428614}) { // the camera's take button, the review's save button
            flow.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView().findViewById(button).performClick();
            BackendStandIn.settle(30);
        }
        ScanLocalRepository scans = BackendStandIn.instance(ScanLocalRepository.class);
        Scan started = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> scans.findScan(new PatientIdentity(patient.getAccountId(), patient.getAccountId())));
        assertNotNull("no capture start recorded", started.getCapture());

        // the patient leaves the app: every screen stops
        capture.pause().stop();
        prescan.pause().stop();
        home.pause().stop();
        enter.pause().stop();
        BackendStandIn.settle(30);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertTrue("no reminder was set", set.size() > 0);
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        first.operation.send();
        BackendStandIn.settle(10);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Paul Ortho, Jalrarix Finish your scan: 60 minutes left", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("the channel is not created: " + notification.getChannelId(), manager.getNotificationChannel(notification.getChannelId()));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ScanLibActivity.class.getName(), tap.getComponent().getClassName());
        // the tap opens the scan of this patient
        assertEquals(patient.getAccountId(), tap.getIntExtra("DMConnectedPatientActivity_UserId", -1));

        // the patient comes back and finishes the scan: its other reminder (30 minutes left) is cancelled
        assertEquals(1, alarms.getScheduledAlarms().size());
        // through the icon, a new home loads the planning again: its card shows the planned scan, and the started capture stays
        HomeActivity back = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        assertEquals("Your next scan is due.", ((TextView) back.findViewById(R.id.summary_subtitle)).getText().toString());
        Scan kept = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> scans.findScan(new PatientIdentity(patient.getAccountId(), patient.getAccountId())));
        assertNotNull("the planning dropped the started capture", kept.getCapture());
        ScanUploadThroughAppTest.capture(new PatientIdentity(patient.getAccountId(), patient.getAccountId()));
        BackendStandIn.settle(20);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /**
     * A guardian's patient (Leo, user 7): the deadline alarm, fired as the alarm receiver hands it on with the
     * parameters the scan's reminder sets, opens the scan for Leo under the guardian's account.
     */
    @Test
    public void aGuardiansPatientsReminderOpensTheScanUnderTheGuardian() throws Exception {
        Patient3 guardian = BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        Intent tap = leosReminderTap(guardian, NotificationTarget.SCAN_LIST);
        assertEquals(ScanLibActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(new PatientIdentity(7, guardian.getAccountId()), BundleArgs.get(tap)); // the scan screen's patient and session
    }

    /**
     * Leo has a Scanbox, so his deadline reminder goes to the accounts (PATIENT_LIST): with another account
     * also signed in, its tap opens the guardian's account (its patient list), named by the reminder's parameters.
     */
    @Test
    public void aScanboxPatientsReminderOpensTheGuardiansAccount() throws Exception {
        Patient3 guardian = BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        Intent tap = leosReminderTap(guardian, NotificationTarget.PATIENT_LIST);
        assertEquals(AccountListActivity.class.getName(), tap.getComponent().getClassName());
        AccountListActivity accounts = Robolectric.buildActivity(AccountListActivity.class, tap).setup().get();
        BackendStandIn.settle(20);
        Intent open = shadowOf(accounts).getNextStartedActivity();
        assertNotNull("the reminder's tap opened no account", open);
        assertEquals(GuardianPatientListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(guardian.getAccountId(), BundleArgs.get(open).accountUserId);
    }

    /** Shows Leo's deadline reminder under [guardian] with the scan reminder's parameters, for [target]; gives its tap. */
    private static Intent leosReminderTap(Patient3 guardian, NotificationTarget target) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("patientUserId", "7");
        params.put("userId", String.valueOf(guardian.getAccountId()));
        BackendStandIn.instance(AlarmScheduler.class).scheduleAlarm("7one_hour", "Leo Incisor, Jalrarix Finish your scan",
                guardian.getAccountId() + "-scan", "7one_hour", params, "Greta Incisor", target);
        BackendStandIn.settle(10);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }
}
