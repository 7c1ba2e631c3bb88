/*
 * Drives a signed-in doctor's practice home end to end under Robolectric. Each test signs in
 * through BackendStandIn, launches the home activity, taps bottom-navigation items and calls
 * BackendStandIn.settle between steps so the app's asynchronous work finishes before views and
 * view models are read. The patients test follows one launch from EnterActivity's routing through
 * the patient list, search, a row tap and a recreation. The account tests reach the settings page
 * through doctorHome and accountTab, and open the picture dialog through pickerEntry. Sign-out and
 * the switches are checked both on screen and through AccountManager's accounts flow.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.args.BundleArgs;
import app.events.PatientItems;
import app.model.LocalImage;
import app.model.Patient3;
import app.model.PatientIdentity;
import app.model.UserPatient;
import app.settings.MfaFragment;
import app.storage.AccessMode;
import app.sync.AccountManager;
import cell.PatientListFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui_kit.AppBar;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.login.LoginFlowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in doctor taps the practice home's patients tab: the patient list loads from the
 * backend stand-in, and tapping the doctor's patient opens that patient's home. The account tab
 * signs the doctor out, and its notification switches save their setting at the stand-in.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PracticeTabsThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void patientsTabListsThePatientAndOpensTheirPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Patient3 doctor = BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        // the doctor's picture, where the account's profile screen stores it
        File picture = BackendStandIn.instance(AccountManager.class).profileImageFile(doctor, AccessMode.WRITE);
        // FileOutputStream cannot create missing directories, so the parent is made first or the
        // write below would throw FileNotFoundException.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Any decodable image serves; only the file's path is compared later, against what the
            // view model exposes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The intent the launcher would send; EnterActivity picks the next screen from the
        // signed-in account, and the intent it starts must name the doctor's home.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<EnterActivity> enter = Robolectric.buildActivity(EnterActivity.class, launch).setup();
        BackendStandIn.settle(30);
        Intent next = shadowOf(enter.get()).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the activity's views and first fragment exist
        // before the tab is tapped.
        ActivityController<DoctorHomeActivity> practice = Robolectric.buildActivity(DoctorHomeActivity.class, next).setup();
        DoctorHomeActivity home = practice.get();
        BackendStandIn.settle(30);

        // performClick returns true only when a click listener is attached, so the assertion also
        // proves the tab is wired.
        assertTrue(home.findViewById(R.id.navigation_item_inbox).performClick());
        BackendStandIn.settle(40);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(page), page instanceof PatientListFragment);
        Object avatar = ((PatientListFragment) page).getViewModel().getCurrentUser().getValue(); // what the app bar's avatar loads
        // Any value that is not a LocalImage yields null here, so the assertion fails with the
        // value's text as its message rather than a ClassCastException.
        assertEquals(String.valueOf(avatar), picture.getPath(), avatar instanceof LocalImage ? ((LocalImage) avatar).getFile().getPath() : null);
        assertEquals("Ada Molar", ((AppBar) page.requireView().findViewById(R.id.appBar)).getName()); // the doctor's name, not the email
        // a one-letter search is too short (SearchNotEnoughChar): the empty state says so, not a load error
        SearchView search = page.requireView().findViewById(R.id.android_search_view);
        // With submit false the text is set without submitting it, so the empty state must come
        // from the query text change alone.
        search.setQuery("P", false);
        BackendStandIn.settle(30);
        assertEquals("Type at least 2 characters to search.", ((TextView) page.requireView().findViewById(R.id.empty_message)).getText().toString());
        // two words reach the stand-in as typed (SearchPatientsPage encodes them once, the query takes them encoded)
        search.setQuery("paul ORTHO", false);
        BackendStandIn.settle(30);
        // The result is read from the view model's state rather than from the list, so it holds
        // before any layout pass.
        Object found = ((PatientListFragment) page).getViewModel().getStateLiveData().getValue();
        assertTrue(String.valueOf(found), found instanceof PatientItems && ((PatientItems) found).getPatientItems().stream()
                .anyMatch(i -> i instanceof UserPatient && ((UserPatient) i).getFirstName().equals("Paul")));
        // Clearing the query brings back the unfiltered list before the row is searched for.
        search.setQuery("", false);
        BackendStandIn.settle(30);
        RecyclerView list = page.requireView().findViewById(R.id.recycler);
        // Measuring and laying out at a fixed 1080x1920 frame makes the RecyclerView attach its
        // visible rows; the loop below sees only attached children, so the row must fit in this
        // frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View paul = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without this label view are skipped; if several rows match, the last one found
            // is kept.
            TextView label = list.getChildAt(i).findViewById(R.id.two_action_cell_label);
            if (label != null && label.getText().toString().equals("Paul Ortho")) paul = list.getChildAt(i);
        }
        assertNotNull("the patient list does not show the doctor's patient", paul);

        assertTrue(paul.findViewById(R.id.two_action_cell_container).performClick());
        BackendStandIn.settle(20);
        // getNextStartedActivity removes the intent it returns, so later calls see only later
        // starts.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertNotNull("tapping the patient opened nothing", open);
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The intent's arguments must read back, through BundleArgs, as a PatientIdentity equal to
        // one built from 20 and the doctor's account id.
        assertEquals(new PatientIdentity(20, doctor.getAccountId()), BundleArgs.get(open));
        HomeActivity patientPage = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        BackendStandIn.settle(20);
        assertTrue(!patientPage.isFinishing());
        assertNotNull(patientPage.getSupportFragmentManager().findFragmentById(R.id.container));

        // back on the practice home, a rotation does not open the patient again (the tap's event is had)
        patientPage.finish();
        // Drains every start queued on the application so the check after recreate sees only
        // starts caused by the recreation; the body is empty because each call removes one entry.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // recreate destroys and rebuilds the activity as a configuration change would, which is
        // where an event kept in retained state could fire a second time.
        practice.recreate();
        BackendStandIn.settle(20);
        // Starts without a component are let through; only an explicit start of HomeActivity fails
        // the test.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertTrue("the recreated practice home opened the patient again", started.getComponent() == null || !HomeActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void accountTabShowsAndSignsTheDoctorOut() throws Exception {
        DoctorHomeActivity home = doctorHome();
        Fragment page = accountTab(home);
        // the picture's edit button: its camera entry takes a photo, its gallery entry picks one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pickerEntry(home, page, R.id.avatar_picker_camera_button).getAction());
        assertEquals(Intent.ACTION_PICK, pickerEntry(home, page, R.id.avatar_picker_gallery_button).getAction());

        assertTrue(page.requireView().findViewById(R.id.app_bar_avatar).performClick()); // sign out
        BackendStandIn.settle(40);
        AccountManager accounts = BackendStandIn.instance(AccountManager.class);
        // runBlocking with FlowKt.first reads the accounts flow's first emission synchronously
        // from Java; an empty list means sign-out removed every stored account.
        List<?> left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(accounts.getAccountsFlow(), c));
        assertTrue(String.valueOf(left), left.isEmpty());
        // the signed-out session routes back through EnterActivity to the sign-in flow
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertNotNull("the practice home did not route anywhere", restart);
        assertEquals(EnterActivity.class.getName(), restart.getComponent().getClassName());
        // After routing, the practice home must have closed itself, not stayed under the new
        // screen.
        assertTrue(home.isFinishing());
        EnterActivity again = Robolectric.buildActivity(EnterActivity.class, restart).setup().get();
        BackendStandIn.settle(20);
        // With no account left, EnterActivity must route to LoginFlowActivity.
        Intent signIn = shadowOf(again).getNextStartedActivity();
        assertNotNull("EnterActivity routed nowhere", signIn);
        assertEquals(LoginFlowActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void notificationSwitchSavesTheSettingAndKeepsTheSession() throws Exception {
        DoctorHomeActivity home = doctorHome();
        Fragment page = accountTab(home);
        // the stand-in's doctor gets patients' messages (PatientSentMessageToDoctor 1): turned off
        SwitchCompat messages = page.requireView().findViewById(R.id.account_profile_remind_to_scan_switch);
        // The switch starts checked, showing the setting as loaded for the signed-in doctor.
        assertTrue(messages.isChecked());
        assertTrue(messages.performClick());
        BackendStandIn.settle(40);

        AccountManager accounts = BackendStandIn.instance(AccountManager.class);
        List<?> left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(accounts.getAccountsFlow(), c));
        // Exactly one stored account must remain: saving a setting must not sign the doctor out.
        assertEquals("the switch ended the session", 1, left.size());
        // peekNextStartedActivity only shows the queued intent in the message;
        // getNextStartedActivity must then find none.
        assertNull("the switch routed to " + shadowOf(home).peekNextStartedActivity(), shadowOf(home).getNextStartedActivity());
        assertTrue(!home.isFinishing());
        // The cast relies on accountTab having checked that the page is an MfaFragment.
        ConnectedViewModel model = (ConnectedViewModel) ((MfaFragment) page).getViewModel();
        assertNull("the switch's answer told the screen the session ended", model.connectedPatientState.getValue());
        // After the save settles, the switch keeps its new state and is enabled again.
        assertTrue(!messages.isChecked());
        assertTrue(messages.isEnabled());
        // the last setting of the list (TimeframeNotificationPublished, off at the stand-in): turned on
        SwitchCompat timeframe = page.requireView().findViewById(R.id.account_profile_session_cancellations_switch);
        assertTrue(!timeframe.isChecked());
        assertTrue(timeframe.performClick());
        BackendStandIn.settle(40);
        assertNull(model.connectedPatientState.getValue());
        assertTrue(timeframe.isChecked() && timeframe.isEnabled());

        // the account tab shown again reads the settings back from the stand-in
        assertTrue(home.findViewById(R.id.navigation_item_inbox).performClick());
        BackendStandIn.settle(30);
        page = accountTab(home);
        SwitchCompat shown = page.requireView().findViewById(R.id.account_profile_remind_to_scan_switch);
        assertTrue(!shown.isChecked());
        assertTrue(((SwitchCompat) page.requireView().findViewById(R.id.account_profile_session_cancellations_switch)).isChecked());
        // The two switches left untouched keep their loaded values: notification on, timeframe
        // reminder off.
        assertTrue(((SwitchCompat) page.requireView().findViewById(R.id.account_profile_notification_switch)).isChecked());
        assertTrue(!((SwitchCompat) page.requireView().findViewById(R.id.account_profile_remind_to_scan_timeframe_switch)).isChecked());
    }

    /** The doctor signed in, the practice home as the launcher opens it. */
    private static DoctorHomeActivity doctorHome() throws Exception {
        BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        Intent next = BackendStandIn.launchFromIcon();
        // The launch intent is built straight into DoctorHomeActivity without checking its target,
        // unlike the patients test.
        DoctorHomeActivity home = Robolectric.buildActivity(DoctorHomeActivity.class, next).setup().get();
        BackendStandIn.settle(30);
        return home;
    }

    /** Taps the account page's picture edit button, then the picker's entry [button]; gives what it starts. */
    private static Intent pickerEntry(DoctorHomeActivity home, Fragment page, int button) throws InterruptedException {
        // Each call opens a new dialog; ShadowDialog.getLatestDialog below returns the most
        // recently shown one, so repeated calls read the right dialog.
        assertTrue(page.requireView().findViewById(R.id.patient_checker_edit_button).performClick());
        BackendStandIn.settle(5);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(button).performClick());
        BackendStandIn.settle(5);
        // The intent is removed from the queue, so the next pickerEntry call sees only its own
        // start.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("the picker entry started nothing", started);
        return started;
    }

    /** Taps the practice home's account tab; gives its page, the settings screen. */
    private static Fragment accountTab(DoctorHomeActivity home) throws InterruptedException {
        assertTrue(home.findViewById(R.id.navigation_item_account).performClick());
        BackendStandIn.settle(40);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Later casts of the page to MfaFragment depend on this check.
        assertTrue(String.valueOf(page), page instanceof MfaFragment);
        return page;
    }
}
