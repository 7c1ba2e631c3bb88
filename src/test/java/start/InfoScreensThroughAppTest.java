package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.faq.ContactActivity;
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient opens the contact screen and the regulatory label screen from the home's
 * Info tab (PracticeActivity and its pages: no built code starts them, see the README's twentieth
 * session).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class InfoScreensThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /** Taps [view] and gives the screen that [activity] starts from it. */
    private static Intent tap(Activity activity, View view) throws InterruptedException {
        view.performClick();
        BackendStandIn.settle(20);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tap started nothing", next);
        return next;
    }

    /** The patient signs in, launches the app and taps the Info tab's cell [cellId]: the [screen] it opens, shown. */
    private static <T extends Activity> T openFromInfoTab(int cellId, Class<T> screen) throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Intent open = BackendStandIn.openFromInfoTab(home, cellId, screen);
        T shown = Robolectric.buildActivity(screen, open).create().start().resume().visible().get();
        BackendStandIn.settle(30);
        return shown;
    }

    @Test
    public void contactScreenWritesToSupportAndFeedback() throws Exception {
        ContactActivity contact = openFromInfoTab(R.id.settings_contact_cell, ContactActivity.class);

        // the support row writes to the environment's support address about the signed-in patient
        Intent mail = tap(contact, contact.findViewById(R.id.contact_second_row));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(String.valueOf(mail.getData()), mail.getData().toString().startsWith("mailto:support@example.test?"));
        String body = android.net.Uri.decode(mail.getDataString());
        assertTrue(body, body.contains("Profile Id : pat-20") && body.contains("Account type : Patient"));
        // the Info tab hands its patient on: the mail tells his scan process (it read NONE)
        assertTrue(body, body.contains("Scan process version : v2"));
        // the other row sends feedback
        mail = tap(contact, contact.findViewById(R.id.contact_first_row));
        assertTrue(String.valueOf(mail.getData()), mail.getData().toString().startsWith("mailto:feedback@example.test?"));
    }

    @Test
    public void regulatoryLabelListsTheSignedDocumentsAndOpensThem() throws Exception {
        RegulatoryLabelActivity label = openFromInfoTab(R.id.settings_regulatory_cell, RegulatoryLabelActivity.class);

        // the stand-in's documents were loaded: only the one the patient signed (data.json "accepted") is listed, with its date
        assertEquals(View.GONE, label.binding.infoBanner.getVisibility());
        // the label image loaded and shows, its shimmer gone
        assertTrue("the label image does not show", label.binding.labelImage.isShown() && label.binding.labelImage.getDrawable() != null);
        LinearLayout documents = label.binding.documentsLayout;
        assertEquals(1, documents.getChildCount());
        assertTrue(BackendStandIn.shows(documents, "Terms of use, signed on January 1, 2026"));
        assertFalse(BackendStandIn.shows(documents, "Privacy policy"));
        // a document row opens the stand-in's file; the two rows below open the notice and the UDI
        assertEquals("http://127.0.0.1:8089/files/terms-of-use.txt", tap(label, documents.getChildAt(0)).getDataString());
        assertEquals("http://127.0.0.1:8089/files/notice.txt", tap(label, label.binding.call.row).getDataString());
        assertEquals("http://127.0.0.1:8089/files/udi.txt", tap(label, label.binding.globalEmail.row).getDataString());
    }
}
