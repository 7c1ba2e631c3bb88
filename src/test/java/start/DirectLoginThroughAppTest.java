package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import app.auth2.ApiClientFactory;
import app.request.EmailRequest;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui.login.DirectLoginActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import screens.TokenLoginRequest;

/**
 * The direct login screen, opened with the sign-in request it reads from its intent (no code of the
 * app builds that intent): the login link that the backend stand-in mails signs the patient in
 * once, and the entry screen opens for the account; a used link signs nobody in (a dialog asks to retry).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class DirectLoginThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    private static Intent openWith(TokenLoginRequest request) throws InterruptedException {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DirectLoginActivity.class)
                .putExtra(DirectLoginActivity.EXTRA_REQUEST, request);
        DirectLoginActivity screen = Robolectric.buildActivity(DirectLoginActivity.class, intent).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(30);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theMailedLoginLinkSignsThePatientInOnce() throws Exception {
        // the link is asked for as the e-mail screen does (PatientLoginLink)
        ApiClientFactory api = BackendStandIn.instance(ApiClientFactory.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.getDefaultApi().getApi().sendLoginLinkEmail(new EmailRequest("patient@example.test"), c));
        for (int i = 0; i < 50 && !BackendStandIn.printed("login link user_id="); i++) Thread.sleep(100);
        String mail = BackendStandIn.OUTPUT.stream().filter(l -> l.contains("login link user_id=")).reduce((a, b) -> b).get();
        int userId = Integer.parseInt(mail.replaceAll(".*user_id=(\\d+).*", "$1"));
        String token = mail.replaceAll(".*login_token=(\\S+).*", "$1");

        Intent next = openWith(new TokenLoginRequest("local", userId, token));
        assertNotNull("the direct login opened nothing", next);
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("no account signed in: " + next.getExtras(), next.getIntExtra("userId", 0) > 0);

        // the link works once: a used one signs nobody in, the screen asks to try again
        Intent again = openWith(new TokenLoginRequest("local", userId, token));
        assertNull("a used link opened " + again, again);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog for the used link", dialog);
        assertTrue(dialog.isShowing());
    }
}
