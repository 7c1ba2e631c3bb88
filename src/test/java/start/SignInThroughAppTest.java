/*
 * Runs sign-in and messaging through the app's own classes against a class-wide BackendStandIn.
 * The tests cover a patient's password sign-in followed by a message upload, refresh and
 * read-back, and a practice user's web session made stale and then refreshed on the way through
 * the home screen. They also check that the web sign-in page loads again after a rotation, and the
 * password step's refused-password, maintenance and forgotten-password paths. Each test starts
 * from a cleared androidx view model factory. The password-step tests share passwordStep, which
 * walks a freshly opened sign-in screen past its e-mail step.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.auth3.EmailFragment;
import app.auth3.PasswordInputFragment;
import app.auth3.WebAuthFragment;
import app.home.HomeFragment;
import app.messaging.MessageV2;
import app.model.OAuth2;
import app.model.Patient3;
import app.session.WrongCredentials;
import app.storage.CancelResult;
import app.storage.UploadStatus;
import app.sync.MessageV2Repository;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.login.LoginFlowActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sign-in and messages through DMApp's own container against the backend stand-in, started at the
 * address of the environment that the app ships (res/raw/environments.json: 127.0.0.1:8089); a
 * practice's web sign-in whose hour has passed is refreshed before the home's calls; the web sign-in
 * step loads its page again after a rotation.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class SignInThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /** androidx keeps its default view model factory, with the first app given, in a static across this JVM's tests: the login screens here take this app's. */
    @Before
    public void freshViewModelFactory() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
    }

    @Test
    public void signedInPatientSendsAMessageAndReadsItBackFromTheServer() throws Exception {
        // A wrong password must come back as the WrongCredentials singleton before the right one
        // is used for the session the rest of the test relies on.
        assertEquals(WrongCredentials.INSTANCE, BackendStandIn.login("patient@example.test", "wrong"));
        Patient3 patient = BackendStandIn.signIn("patient@example.test", "patient-pass");

        // the message screen passes the patient's id first (MessageDoctorViewModel)
        MessageV2Repository messages = BackendStandIn.instance(MessageV2Repository.class);
        // The repository's suspend functions are called from Java by passing along the
        // continuation c that runBlocking's lambda receives. The same 20 is given to the upload,
        // the refresh and the observed flow, so all three address the same messages.
        assertEquals(UploadStatus.Success, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> messages.uploadMessage(patient, 20, "My aligner feels loose", null, length -> Unit.INSTANCE, c)));
        Pair<?, ?> page = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> messages.refreshMessages(20, null, patient, c));
        // The pair's first element is checked for CancelResult.Success before the local flow is
        // read.
        assertEquals(CancelResult.Success, page.getFirst());

        List<MessageV2> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(messages.observeMessages(20, patient.getAccountId()), c));
        // The flow's first emission is the stored list, and the just-uploaded message is expected
        // as its last element.
        assertEquals("My aligner feels loose", stored.get(stored.size() - 1).getContent());
    }

    @Test
    public void anExpiredWebSessionIsRefreshedBeforeTheNextCall() throws Exception {
        OAuth2 before = BackendStandIn.signInOnTheWeb("doctor@example.test", "doctor-pass");
        // its hour has passed: the stand-in no longer takes the token, the stored expiry is behind
        assertEquals(200, BackendStandIn.answer("logout", before, ""));
        BackendStandIn.expire(before);

        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(DoctorHomeActivity.class.getName(), next.getComponent().getClassName());
        DoctorHomeActivity home = Robolectric.buildActivity(DoctorHomeActivity.class, next).setup().get();
        // Thirty units of settle leave room for the refresh and the dashboard's calls to finish
        // before the counters are read.
        BackendStandIn.settle(30);
        HomeFragment page = (HomeFragment) home.getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.container);
        counters.HomeCounters counts = page.getViewModel().getCounters().getValue();
        // A count of "-" marks a dashboard call that failed, so all three counts must differ from
        // it; a null value means no counters were published.
        assertTrue("the dashboard's calls failed: " + counts, counts != null
                && !"-".equals(counts.getMessageCount()) && !"-".equals(counts.getNotificationCount()) && !"-".equals(counts.getAdditionalScanCount()));

        OAuth2 after = BackendStandIn.storedSession();
        assertNotEquals(before.getIdToken(), after.getIdToken());
        assertNotEquals(before.getRefreshToken(), after.getRefreshToken());
        // The new expiry must be more than 3,000,000 ms (50 minutes) ahead, which rules out the
        // old expiry set in the past.
        assertTrue("expires " + after.getTokenExpirationDate(), after.getTokenExpirationDate().getTime() > System.currentTimeMillis() + 3_000_000L);
        // A 200 from users/me with the new session shows the backend accepts the renewed token,
        // not only that the app stored one.
        assertEquals("the new token is not taken", 200, BackendStandIn.answer("users/me", after, null));
    }

    @Test
    public void theWebSignInPageComesBackAfterARotation() throws Exception {
        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(LoginFlowActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept, not just its activity, so the same flow can be recreated later.
        ActivityController<LoginFlowActivity> flow = Robolectric.buildActivity(LoginFlowActivity.class, next).setup();
        BackendStandIn.settle(20);
        // the welcome's practice button, then the practice user's e-mail: the web sign-in step
        assertTrue(flow.get().findViewById(com.h43.jalrarix.R.id.doctor_login_button).performClick());
        BackendStandIn.settle(20);
        // the e-mail page's field lies below its title, not over it
        assertTrue(flow.get().findViewById(com.h43.jalrarix.R.id.email_input_layout).getTop() >= flow.get().findViewById(com.h43.jalrarix.R.id.email_title).getBottom());
        EditText email = flow.get().findViewById(com.h43.jalrarix.R.id.email_input);
        email.setText("doctor@example.test");
        // IME_ACTION_DONE submits the e-mail the way the keyboard's done key would, with no button
        // press.
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        BackendStandIn.settle(30);
        String page = shadowOf(((WebAuthFragment) flow.get().getCurrentFragment()).getBinding().getWebView()).getLastLoadedUrl();
        assertTrue("no sign-in page: " + page, page != null && page.startsWith("http://127.0.0.1:8089/oauth/authorize?"));

        // a rotation: the restored step's new web view loads the same page
        flow.recreate();
        BackendStandIn.settle(20);
        // The fragment is looked up again because the one read before recreate belonged to the
        // destroyed activity.
        WebAuthFragment step = (WebAuthFragment) flow.get().getCurrentFragment();
        assertEquals(page, shadowOf(step.getBinding().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void thePasswordStepTellsOfARefusedPasswordAndOfAMaintenance() throws Exception {
        PasswordInputFragment step = passwordStep();
        step.getBinding().getPasswordField().setText("wrong");
        step.submitPassword();
        BackendStandIn.settle(20);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue("no dialog for the refused password", refused != null && refused.isShowing());
        assertTrue(BackendStandIn.shows(refused.getWindow().getDecorView(), "Your sign-in details were not accepted. Please try again."));
        refused.findViewById(2131427581).performClick(); // its OK gives the step back
        assertFalse(refused.isShowing());
        // The submit button must be enabled again, since the same step submits the right password
        // next.
        assertTrue(step.getBinding().getSubmitButton().isEnabled());

        MaintenanceThroughAppTest.maintenance(true);
        try {
            step.getBinding().getPasswordField().setText("patient-pass");
            step.submitPassword();
            BackendStandIn.settle(20);
        } finally {
            // Turned off in finally so a failing submission cannot leave the class-wide backend in
            // maintenance for later tests.
            MaintenanceThroughAppTest.maintenance(false);
        }
        Dialog down = ShadowDialog.getLatestDialog();
        // down != refused makes sure this is a new dialog, not the refused-password one still
        // reported as the latest.
        assertTrue("no dialog for the maintenance", down != refused && down.isShowing());
        assertTrue(BackendStandIn.shows(down.getWindow().getDecorView(), "The service cannot be reached right now. Please try again later."));
    }

    /** The sign-in screen opened for the patient's e-mail, on its password step. */
    private static PasswordInputFragment passwordStep() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginFlowActivity.class).putExtra(LoginFlowActivity.EMAIL_RESTORED, "patient@example.test");
        LoginFlowActivity screen = Robolectric.buildActivity(LoginFlowActivity.class, intent).setup().get();
        BackendStandIn.settle(10);
        ((EmailFragment) screen.getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.stepFragmentContainer)).validateAndSubmit();
        BackendStandIn.settle(20);
        return (PasswordInputFragment) screen.getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.stepFragmentContainer);
    }

    @Test
    public void thePasswordStepResetsAForgottenPassword() throws Exception {
        PasswordInputFragment step = passwordStep();
        // The activity is kept so its container can still be read after the step fragment is
        // replaced by the sent page.
        androidx.fragment.app.FragmentActivity screen = step.requireActivity();
        assertTrue(step.getBinding().getForgotPasswordButton().performClick());
        BackendStandIn.settle(10);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("no reset dialog", ask != null && ask.isShowing());
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        BackendStandIn.settle(20);
        androidx.fragment.app.Fragment sent = screen.getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.stepFragmentContainer);
        assertTrue("no sent page: " + sent, sent instanceof app.auth3.EmailSentFragment);
        // The text must name the e-mail that passwordStep put into the screen's intent.
        assertTrue(BackendStandIn.shows(sent.requireView(), "We sent a link to patient@example.test to set your password."));
    }
}
