package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.args.BundleArgs;
import app.home.ScanCard;
import app.home.SummaryFragment;
import app.model.Patient3;
import app.model.PatientIdentity;
import app.settings.MfaFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.accountlist.AccountListActivity;
import com.h43.jalrarix.ui.guardian.GuardianProfileActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A guardian (a parent managing two patients) signs in: the app opens the guardian's patient
 * list, loaded from the backend stand-in; a picked patient opens that patient's home, the app
 * bar's avatar the guardian's own profile.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class GuardianThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /** Opens the screen the icon leads to: the guardian's patient list, settled. */
    private static ActivityController<GuardianPatientListActivity> openPatientList() throws Exception {
        Intent next = BackendStandIn.launchFromIcon();
        assertNotNull("the launcher started nothing", next);
        assertEquals(GuardianPatientListActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GuardianPatientListActivity> list = Robolectric.buildActivity(GuardianPatientListActivity.class, next).setup();
        BackendStandIn.settle(40);
        return list;
    }

    @Test
    public void theGuardianSeesBothPatientsAndOpensOne() throws Exception {
        Patient3 guardian = BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        ActivityController<GuardianPatientListActivity> shown = openPatientList();
        GuardianPatientListActivity list = shown.get();
        assertEquals("Greta Incisor", list.binding.appBar.getName()); // the guardian's own account, from the stand-in
        // no profile picture stored for the guardian: the avatar shows the profile icon
        ImageView avatar = list.findViewById(R.id.app_bar_avatar);
        assertNotNull("the guardian's avatar shows nothing", avatar.getDrawable());
        assertEquals(R.drawable.ic_profile, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        RecyclerView rows = list.binding.recyclerView;
        assertNotNull("Lena is not listed", BackendStandIn.rowShowing(rows, R.id.action_cell_label, "Lena Incisor"));
        View leo = BackendStandIn.rowShowing(rows, R.id.action_cell_label, "Leo Incisor");
        assertNotNull("Leo is not listed", leo);
        // the list's section titles (TitleSection 3 and 5): the managed accounts above the patients, then the payment section
        assertTrue("the patients' section title", BackendStandIn.shows(rows.getChildAt(0), "Managed accounts"));
        assertTrue("the payment section title", BackendStandIn.shows(rows, "Payment"));
        assertTrue("the payment section's label (InformationLabel 2)", BackendStandIn.shows(rows, "No billing information yet."));
        // The guardian leaves the app and comes back: the list is not loaded onto itself again.
        int listed = rows.getAdapter().getItemCount();
        shown.pause().stop();
        shown.restart().resume();
        BackendStandIn.settle(30);
        assertEquals("rows after a return", listed, rows.getAdapter().getItemCount());

        assertTrue(leo.findViewById(R.id.action_cell_container).performClick());
        BackendStandIn.settle(30);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull("picking a patient opened nothing", open);
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new PatientIdentity(7, guardian.getAccountId()), BundleArgs.get(open)); // Leo's user
        // Back from Leo's home, twice: the list does not open it again.
        for (int i = 0; i < 2; i++) {
            shown.pause().stop();
            shown.restart().resume();
            BackendStandIn.settle(20);
            assertNull("the list opened the patient's home again on its return", shadowOf(list).getNextStartedActivity());
        }
        HomeActivity home = BackendStandIn.openHome(open);
        assertTrue(!home.isFinishing());
        Fragment journal = home.getSupportFragmentManager().findFragmentById(R.id.container);
        Object card = ((SummaryFragment) journal.getChildFragmentManager().findFragmentById(R.id.details)).getViewModel().getCardState().getValue();
        assertTrue(String.valueOf(card), card instanceof ScanCard); // Leo's planned scan, stored under Leo's row
        assertNotEquals(home.getString(R.string.scan_card_no_scan), ((ScanCard) card).getSubtitle());
    }

    @Test
    public void theGuardianOpensItsProfile() throws Exception {
        BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        GuardianPatientListActivity list = openPatientList().get();
        assertTrue(list.findViewById(R.id.app_bar_avatar).performClick());
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull("the avatar opened nothing", open);
        assertEquals(GuardianProfileActivity.class.getName(), open.getComponent().getClassName());
        GuardianProfileActivity profile = Robolectric.buildActivity(GuardianProfileActivity.class, open).setup().get();
        BackendStandIn.settle(30);
        Fragment page = profile.getSupportFragmentManager().findFragmentById(profile.binding.getFragmentContainer().getId());
        assertTrue(String.valueOf(page), page instanceof MfaFragment); // the account settings, for the guardian
        assertTrue(BackendStandIn.shows(page.requireView(), "Greta Incisor"));
        // no settings state has come: neither the offline nor the connecting banner shows
        assertEquals(List.of(View.GONE, View.GONE), List.of(page.requireView().findViewById(R.id.offline_banner).getVisibility(),
                page.requireView().findViewById(R.id.connecting_banner).getVisibility()));
        // the stand-in's guardian has MFA off: the MFA cell says so, and the footer (picked by the help section) claims nothing of MFA
        assertTrue(BackendStandIn.shows(page.requireView().findViewById(R.id.settings_mfa_cell), "Off"));
        assertEquals("Help and information are listed above.", ((TextView) page.requireView().findViewById(R.id.version_text)).getText().toString());
        // the line under the account's cell (UiBinder's, for patients, guardians and doctors alike) names no treatment
        assertEquals("Your settings", ((TextView) page.requireView().findViewById(R.id.settings_patient_text)).getText().toString());
    }

    /** With Paul's account stored too, the icon opens the account list; the guardian's row (its e-mail) opens the guardian's patient list. */
    @Test
    public void theAccountListOpensTheGuardiansPatientList() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(AccountListActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AccountListActivity> shown = Robolectric.buildActivity(AccountListActivity.class, next).setup();
        AccountListActivity accounts = shown.get();
        BackendStandIn.settle(20);
        View row = BackendStandIn.rowShowing(accounts.binding.getRecyclerView(), R.id.avatar_label, "guardian@example.test");
        assertNotNull("the guardian is not listed", row);
        assertTrue(row.performClick());
        BackendStandIn.settle(10);
        Intent open = shadowOf(accounts).getNextStartedActivity();
        assertNotNull("the guardian's row opened nothing", open);
        assertEquals(GuardianPatientListActivity.class.getName(), open.getComponent().getClassName());
        GuardianPatientListActivity list = Robolectric.buildActivity(GuardianPatientListActivity.class, open).setup().get();
        BackendStandIn.settle(40);
        assertNotNull("Leo is not listed", BackendStandIn.rowShowing(list.binding.recyclerView, R.id.action_cell_label, "Leo Incisor"));
        // Back on the account list, it opens nothing by itself, nor checks the accounts again behind its progress dialog.
        Dialog shownLast = ShadowDialog.getLatestDialog();
        shown.pause().stop();
        shown.restart().resume();
        BackendStandIn.settle(10);
        assertNull("the account list opened the guardian's list again", shadowOf(accounts).getNextStartedActivity());
        assertSame("the return showed the progress dialog again", shownLast, ShadowDialog.getLatestDialog());
    }

    /** The practice has written to Lena: her Messages tab lists it once the tab's start sync has stored her row again. */
    @Test
    public void lenasMessagesTabListsThePracticesMessage() throws Exception {
        String doctor = MessagesTabThroughAppTest.http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        MessagesTabThroughAppTest.http("POST", "patients/pat-21/messages", "text=Hello+Lena", doctor);
        BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        GuardianPatientListActivity list = openPatientList().get();
        View lena = BackendStandIn.rowShowing(list.binding.recyclerView, R.id.action_cell_label, "Lena Incisor");
        assertTrue(lena.findViewById(R.id.action_cell_container).performClick());
        BackendStandIn.settle(30);
        HomeActivity home = BackendStandIn.openHome(shadowOf(list).getNextStartedActivity());
        BackendStandIn.showTab(home, 1); // the Messages item (HomePresenter's TAB_MESSAGES)
        BackendStandIn.settle(20);
        assertTrue("Lena's message is not shown", BackendStandIn.shows(home.findViewById(R.id.recycler_view), "Hello Lena"));
    }

    /** The patients' load fails (a maintenance): the list's loading state 3 follows the error, never "No patients". */
    @Test
    public void aListThatCannotLoadShowsItsLoadingStateNotNoPatients() throws Exception {
        BackendStandIn.signIn("guardian@example.test", "guardian-pass");
        Intent next = BackendStandIn.launchFromIcon();
        MaintenanceThroughAppTest.maintenance(true);
        try {
            GuardianPatientListActivity list = Robolectric.buildActivity(GuardianPatientListActivity.class, next).setup().get();
            BackendStandIn.settle(40);
            assertEquals(list.getString(R.string.FETCHING_PATIENT_DATA), list.binding.bannerBinding.textView.getText().toString());
        } finally {
            MaintenanceThroughAppTest.maintenance(false);
        }
    }
}
