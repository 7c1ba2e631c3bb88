/*
 * Signs a patient in, opens the home from the launch intent and signs out through the Info tab's
 * app-bar avatar and its confirmation dialog. It then checks four outcomes: the backend, the
 * account store, the account's files and the next started activity. The second test signs in two
 * accounts and signs the first out from the account list, checking that the other account's
 * attachment survives. statusOfMe asks users/me directly over HTTP, outside the app, so it reports
 * what the backend makes of the session.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.model.Patient3;
import app.sync.AccountManager;
import app.util3.ImageShadowUtils;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui.accountlist.AccountListActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.login.LoginFlowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in patient signs out from the Info tab's app bar (and its confirmation): the session
 * ends at the backend stand-in, the stored account is removed and the app routes back through
 * EnterActivity to the sign-in flow.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class SignOutThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void signingOutEndsTheSessionAndShowsSignIn() throws Exception {
        Patient3 account = BackendStandIn.signIn("patient@example.test", "patient-pass");
        // The account's credentials are turned into request headers before sign-out, so the same
        // headers can be sent afterwards to see whether the backend still accepts them.
        Map<String, String> session = ImageShadowUtils.singletonMapOf(account.getKind().getCredentials());
        // A 200 here shows the session is live, so the later 401 follows the sign-out.
        assertEquals(200, statusOfMe(session));
        HomeActivity activity = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        // A downloaded attachment of the account (FileDownloader's place for it) goes with it.
        java.io.File attachment = BackendStandIn.instance(app.storage.FileStore.class).getAttachmentFile(account, "http://127.0.0.1:8089/files/report.pdf");
        // createNewFile returns true only if the file did not exist yet, so its absence later is
        // not caused by an earlier run.
        assertTrue(attachment.createNewFile());

        signOut(activity);

        assertEquals("the session still works at the backend", 401, statusOfMe(session));
        AccountManager accounts = BackendStandIn.instance(AccountManager.class);
        // The accounts flow is read once with FlowKt.first inside runBlocking; an empty list means
        // the signed-out account is gone from storage.
        List<?> left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(accounts.getAccountsFlow(), c));
        assertTrue(String.valueOf(left), left.isEmpty());
        assertTrue("the account's downloaded files stayed", !attachment.exists());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the home did not route anywhere", restart);
        assertEquals(EnterActivity.class.getName(), restart.getComponent().getClassName());
        // The home must both have started EnterActivity and be finishing, so the signed-out home
        // does not stay open.
        assertTrue(activity.isFinishing());

        // EnterActivity is driven step by step to resumed from the restart intent, and with no
        // account left it must route on to the sign-in flow.
        EnterActivity again = Robolectric.buildActivity(EnterActivity.class, restart).create().start().postCreate(null).resume().get();
        BackendStandIn.settle(20);
        Intent signIn = shadowOf(again).getNextStartedActivity();
        assertNotNull("EnterActivity routed nowhere", signIn);
        assertEquals(LoginFlowActivity.class.getName(), signIn.getComponent().getClassName());
    }

    /** Paul signs out from the account list's row: Rita's downloaded attachment stays (each account has its own folders). */
    @Test
    public void signingOutOneOfTwoAccountsKeepsTheOthersFiles() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        // Only the second account gets an attachment, so its survival shows that signing out the
        // first leaves another account's folders alone.
        Patient3 rita = BackendStandIn.signIn("rita@example.test", "rita-pass");
        java.io.File ritas = BackendStandIn.instance(app.storage.FileStore.class).getAttachmentFile(rita, "http://127.0.0.1:8089/files/report.pdf");
        assertTrue(ritas.createNewFile());
        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class, BackendStandIn.launchFromIcon()).setup().get();
        BackendStandIn.settle(20);
        // Clicking the row showing the first account's e-mail makes the list start that account's
        // home, which openHome then builds.
        BackendStandIn.rowShowing(list.binding.getRecyclerView(), R.id.avatar_label, "patient@example.test").performClick();
        BackendStandIn.settle(10);
        signOut(BackendStandIn.openHome(shadowOf(list).getNextStartedActivity()));
        assertTrue("Rita's file went with Paul's sign-out", ritas.exists());
    }

    /** Taps sign-out in the Info tab's app bar and confirms it. */
    private static void signOut(HomeActivity home) throws InterruptedException {
        // Tab 4 is the Info tab, whose app-bar avatar opens the sign-out confirmation.
        BackendStandIn.showTab(home, 4).requireView().findViewById(R.id.app_bar_avatar).performClick();
        BackendStandIn.settle(10);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no sign-out confirmation", confirm);
        confirm.findViewById(R.id.switch_toggle).performClick(); // its positive button
        // The longer settle lets the sign-out's work finish before callers assert on the backend,
        // storage and files.
        BackendStandIn.settle(30);
    }

    /** The stand-in's answer to users/me asked with the app's session headers. */
    private static int statusOfMe(Map<String, String> session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/users/me").openConnection();
        session.forEach(c::setRequestProperty);
        // getResponseCode sends the request and returns the status, 200 or 401 in these tests.
        return c.getResponseCode();
    }
}
