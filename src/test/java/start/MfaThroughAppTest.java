package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.settings.MfaActivationActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the Info tab's two-factor cell: the MFA screen offers activation; its
 * button asks the backend stand-in (users/enable-azure_mfa) and loads the sign-in page it returns;
 * the page's end (a redirect to the app's scheme, once the mailed code is entered) closes the page;
 * the screen opened again shows MFA on, with the environment's support address as a coloured link.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class MfaThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void mfaIsTurnedOnThroughTheStandIn() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity activity = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Intent open = BackendStandIn.openFromInfoTab(activity, R.id.settings_mfa_cell, MfaActivationActivity.class);

        MfaActivationActivity mfa = Robolectric.buildActivity(MfaActivationActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(30);
        assertEquals("MFA is not offered", View.VISIBLE, mfa.binding.actionButton.getVisibility());
        mfa.binding.actionButton.performClick();
        BackendStandIn.settle(30);
        String url = shadowOf(mfa.binding.webView).getLastLoadedUrl();
        assertTrue("no activation page: " + url, url != null && url.startsWith("http://127.0.0.1:8089/oauth/authorize?login_hint=patient%40example.test"));

        // The page: the patient signs in with the code mailed to them, and its end redirects to the app's scheme
        String form = url.substring(url.indexOf('?') + 1) + "&email=patient%40example.test&password=patient-pass";
        assertEquals(200, post(form).getResponseCode());
        // The stand-in's output is read by another thread: wait for the mail to be printed.
        for (int i = 0; i < 50 && !BackendStandIn.printed("[mail to patient@example.test] MFA code "); i++) Thread.sleep(100);
        String mail = BackendStandIn.OUTPUT.stream().filter(l -> l.startsWith("[mail to patient@example.test] MFA code ")).reduce((a, b) -> b).get();
        String end = post(form + "&otp=" + mail.substring(mail.lastIndexOf(' ') + 1)).getHeaderField("Location");
        WebResourceRequest redirect = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(end); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        assertTrue("the page's end was not taken: " + end, shadowOf(mfa.binding.webView).getWebViewClient().shouldOverrideUrlLoading(mfa.binding.webView, redirect));
        BackendStandIn.settle(30);
        assertEquals("the page was not closed", View.GONE, mfa.binding.webView.getVisibility());
        assertEquals(View.GONE, mfa.binding.actionButton.getVisibility());

        MfaActivationActivity again = Robolectric.buildActivity(MfaActivationActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(30);
        assertEquals(View.GONE, again.binding.actionButton.getVisibility());
        // no spinner and no empty page under the text: they show only while an activation runs
        assertEquals(View.GONE, again.binding.progressBar.getVisibility());
        assertEquals(View.GONE, again.binding.webView.getVisibility());
        assertEquals("To deactivate it, contact support@example.test.", again.binding.bodyText.getText().toString());
        // the address's link takes the theme's colorSecondaryText (transparent while the theme gave none)
        Spanned body = (Spanned) again.binding.bodyText.getText();
        TextPaint link = new TextPaint();
        body.getSpans(0, body.length(), ClickableSpan.class)[0].updateDrawState(link);
        assertEquals("the contact link is not opaque", 0xFF, link.getColor() >>> 24);
        // the address's link writes to it
        body.getSpans(0, body.length(), ClickableSpan.class)[0].onClick(again.binding.bodyText);
        BackendStandIn.settle(10);
        Intent write = shadowOf(again).getNextStartedActivity();
        assertEquals("mailto:support@example.test", write == null ? null : write.getDataString());
    }

    private static HttpURLConnection post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/oauth/authorize").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return c;
    }
}
