package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity;
import com.jalrarix.ui.onboarding.OnboardingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A patient signs in for the first time on this device: the home opens the onboarding, whose
 * regulatory documents are accepted on the way; passing its last card lands back on the home,
 * and the home opens no onboarding again.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class OnboardingThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void firstSignInGoesThroughTheOnboardingToTheHome() throws Exception {
        BackendStandIn.signIn("new.patient@example.test", "new-patient-pass");
        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = BackendStandIn.openHome(next);
        Intent onboarding = shadowOf(home).getNextStartedActivity();
        assertNotNull("the home opened no onboarding", onboarding);
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        OnboardingActivity cards = Robolectric.buildActivity(OnboardingActivity.class, onboarding).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        // the account has documents to sign: the regulatory screen comes first
        Intent regulatory = shadowOf(cards).getNextStartedActivity();
        assertNotNull("the onboarding opened no regulatory screen", regulatory);
        assertEquals(RegulatoryActivity.class.getName(), regulatory.getComponent().getClassName());
        RegulatoryActivity documents = Robolectric.buildActivity(RegulatoryActivity.class, regulatory).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        assertTrue("the consent button lies over the documents", documents.findViewById(R.id.accept_button).getTop() >= documents.findViewById(R.id.scroll_view).getBottom() && documents.findViewById(R.id.scroll_view).getBottom() > 0);
        documents.findViewById(R.id.accept_button).performClick();
        BackendStandIn.settle(20);
        assertTrue("the signed documents did not close the regulatory screen", documents.isFinishing());

        // the welcome card's picture buttons: the camera takes a photo, the gallery picks one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, tap(cards, R.id.onboardingCameraButton).getAction());
        assertEquals(Intent.ACTION_PICK, tap(cards, R.id.onboardingGalleryButton).getAction());

        assertEquals("Skip", ((TextView) cards.findViewById(R.id.onboardingSecondaryButton)).getText().toString());
        // welcome, notifications, reminder hour: "next" on each card
        for (int card = 0; card < 3 && !cards.isFinishing(); card++) {
            cards.findViewById(R.id.onboardingPrimaryButton).performClick();
            BackendStandIn.settle(20);
        }
        assertTrue("the last card did not close the onboarding", cards.isFinishing());
        assertNull("a card opened the picker again", shadowOf(cards).getNextStartedActivity());
        assertFalse(home.isFinishing());
        assertNotNull("no page in the home screen", home.getSupportFragmentManager().findFragmentById(R.id.container));

        // the onboarding is kept as shown: the home opens it no more
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, next).create().start().postCreate(null).resume().get();
        BackendStandIn.settle(30);
        Intent started = shadowOf(again).getNextStartedActivity();
        assertTrue(String.valueOf(started), started == null || !OnboardingActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    /** Taps the card's button [id]; gives the one screen it starts. */
    private static Intent tap(OnboardingActivity cards, int id) throws InterruptedException {
        assertTrue(cards.findViewById(id).performClick());
        BackendStandIn.settle(5);
        Intent started = shadowOf(cards).getNextStartedActivity();
        assertNotNull("the button started nothing", started);
        assertNull("the button opened a second picker", shadowOf(cards).getNextStartedActivity());
        return started;
    }
}
