/*
 * Drives badge events through the whole app: each test signs a patient in, launches from the icon,
 * builds every following screen from the intent the previous one started, and checks the badge
 * events stored in the database through stored. Robolectric starts no activity by itself, so each
 * screen is built with buildActivity and then settled. getNextStartedActivity consumes intents, so
 * next and reached take them in the order they were started. The tests cover an unlocked event
 * shown on returning to the journal, a reached event held back by release notes, and two events
 * that follow from the patient's scans.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import achievement.ui.ProgressBadgeViewHolder;

import app.account.AccountLocalRepository;
import app.db.BadgeEvent;
import app.model.Patient3;
import app.model.PatientIdentity;
import app.sync.InsightCoordinator;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.achievement.AchievementsActivity;
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity;
import com.h43.jalrarix.ui.achievement.ReachedEventActivity;
import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity;
import com.h43.jalrarix.ui_kit.OngoingBadgesCell;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A badge event the patient has not seen yet opens its event screen from the journal, once the
 * journal shows again (JournalPresenter's badge events, collected while it is resumed).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class AchievementEventThroughAppTest {
    /**
     * As a class rule, a single BackendStandIn wraps all four tests of the class.
     */
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /**
     * Takes the oldest started activity not yet taken, fails with the screen's name when there is
     * none, and checks its class before returning the intent that the screen is built from.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The patient's stored badge events: whether [type] is stored, seen or not. */
    private static String stored(PatientIdentity patient, String type) throws InterruptedException {
        InsightCoordinator insights = BackendStandIn.instance(InsightCoordinator.class);
        // first takes only the current list from the flow, so runBlocking returns instead of
        // collecting forever.
        List<?> events = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(
                insights.getBadgeEventSource().dao.observeBadgeEvents(patient.accountUserId, patient.userId), c));
        for (Object event : events) {
            // The first event of the type decides, and its acknowledged flag gives seen or new.
            if (((BadgeEvent) event).badgeType.name().equals(type)) return ((BadgeEvent) event).acknowledged ? "seen" : "new";
        }
        // Returns none when no event of the type is stored.
        return "none";
    }

    @Test
    public void aSharedBadgeOpensItsUnlockedEventBackOnTheJournal() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        ActivityController<HomeActivity> shown = BackendStandIn.homeScreen(BackendStandIn.launchFromIcon());
        HomeActivity home = shown.get();
        Fragment journal = home.getSupportFragmentManager().findFragmentById(R.id.container);
        OngoingBadgesCell cell = journal.requireView().findViewById(R.id.scanbox_status);
        cell.getBinding().content.performClick();
        BackendStandIn.settle(10);
        Intent boardIntent = next(home, AchievementsActivity.class);
        // Pausing the journal here means the later resume restarts its collection of badge events,
        // which is when a new event opens its screen.
        shown.pause();
        // The board is built from the intent that the cell started, and setup takes it to resumed.
        AchievementsActivity board = Robolectric.buildActivity(AchievementsActivity.class, boardIntent).setup().get();
        BackendStandIn.settle(20);

        // the board's first badge (the app's activation, unlocked) is shared from its detail
        ProgressBadgeViewHolder badge = BadgeDetailThroughAppTest.firstBadge(board);
        assertNotNull("the board shows no badge", badge);
        badge.itemView.findViewById(0x7f0b0245).performClick();
        BackendStandIn.settle(10);
        BadgeDetailActivity detail = Robolectric.buildActivity(BadgeDetailActivity.class, next(board, BadgeDetailActivity.class)).setup().get();
        BackendStandIn.settle(10);
        detail.findViewById(2131428719).performClick();
        // Advances the main looper's clock by three seconds, so posts delayed after the click run
        // before the storage check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        BackendStandIn.settle(10);
        PatientIdentity patient = detail.getPatientIdentity();
        // The share must leave an AchievementShared event stored but not yet acknowledged, or the
        // journal would have nothing to open.
        assertEquals("the share badge is not stored as new", "new", stored(patient, "AchievementShared"));

        // back on the journal: the new badge opens its event screen
        shown.resume();
        // After the resume the journal is expected to start UnlockedBadgeEventActivity for the new
        // event.
        BackendStandIn.settle(20);
        Intent event = next(home, UnlockedBadgeEventActivity.class);
        UnlockedBadgeEventActivity screen = Robolectric.buildActivity(UnlockedBadgeEventActivity.class, event).setup().get();
        BackendStandIn.settle(20);
        assertEquals(screen.getString(R.string.achievement_activity_share_description),
                ((TextView) screen.findViewById(0x7f0b0162)).getText().toString());
        assertNotNull("no badge image", ((android.widget.ImageView) screen.findViewById(0x7f0b00c2)).getDrawable());
        // Showing the event screen acknowledges the event, so stored now reports seen.
        assertEquals("the screen did not mark the badge seen", "seen", stored(patient, "AchievementShared"));

        // its button goes on to the achievements board and closes the event
        screen.findViewById(0x7f0b065b).performClick();
        BackendStandIn.settle(10);
        next(screen, AchievementsActivity.class);
        // The button both starts the board and finishes the event screen, while the home screen
        // stays open.
        assertTrue("the event screen stayed open", screen.isFinishing());
        assertFalse(home.isFinishing());
    }

    /** The reached event screen that [home] has opened since last asked, or null. */
    private static Intent reached(HomeActivity home) {
        // Drains started intents until one is for ReachedEventActivity; any intents before it are
        // discarded, and null means none was started since the last call.
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
            if (ReachedEventActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void theReachedEventWaitsForTheReleaseNotesToClose() throws Exception {
        // The returned patient supplies the account id for the row inserted next.
        Patient3 rita = BackendStandIn.signIn("rita@example.test", "rita-pass");
        // an update left a release note unshown (as the database migrations do for each account)
        BackendStandIn.instance(AccountLocalRepository.class).database.__db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO migration_flag (account_id, flag_name, shown, version) VALUES (" + rita.getAccountId() + ", 'Journal', 0, '7.27.0')");
        ActivityController<HomeActivity> shown = BackendStandIn.homeScreen(BackendStandIn.launchFromIcon());
        HomeActivity home = shown.get();
        // While the release notes are pending, the journal must not start the reached event.
        assertNull("the badge event came before the release notes", reached(home));
        // left and back twice with the notes open: still the one dialog
        for (int i = 0; i < 2; i++) {
            // Each cycle pauses, stops, restarts and resumes the home screen, the lifecycle of
            // leaving and returning, and settles after it.
            shown.pause().stop().restart().resume();
            BackendStandIn.settle(10);
        }
        // Counts only dialogs still showing, so the two returns must not stack further
        // release-notes dialogs.
        assertEquals("the release notes came again on a return", 1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        ShadowDialog.getLatestDialog().dismiss();
        BackendStandIn.settle(20);
        // Dismissing the notes lets the held-back reached event start.
        assertNotNull("closing the release notes opened no reached event", reached(home));
    }

    @Test
    public void aFirstScanOverAYearAgoGivesTheTreatmentAnniversary() throws Exception {
        // data.json: Rita's first complete scan 400 days ago, her latest now
        Patient3 rita = BackendStandIn.signIn("rita@example.test", "rita-pass");
        BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        BackendStandIn.settle(20);
        // Only opening the home screen and settling have run, yet the Birthday event must already
        // be stored as acknowledged.
        assertEquals("seen", stored(new PatientIdentity(8, rita.getAccountId()), "Birthday"));
    }

    @Test
    public void aSecondSentScanOpensTheBeforeAfterBadgeFromTheJournal() throws Exception {
        // data.json: Rita's two complete scans, sent 400 days ago and now, with before/after media
        BackendStandIn.signIn("rita@example.test", "rita-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        BackendStandIn.settle(20);
        // reached drains the started intents up to the reached event.
        Intent event = reached(home);
        assertNotNull("the journal opened no reached event", event);
        ReachedEventActivity screen = Robolectric.buildActivity(ReachedEventActivity.class, event).setup().get();
        BackendStandIn.settle(20);
        assertEquals(screen.getString(R.string.achievement_before_after_description),
                ((TextView) screen.findViewById(0x7f0b0188)).getText().toString());
        assertNotNull("no badge image", ((android.widget.ImageView) screen.findViewById(0x7f0b00c2)).getDrawable());
        // As with the unlocked event, showing the screen acknowledges the BeforeAfter event.
        assertEquals("the screen did not mark the badge seen", "seen", stored(screen.getPatientIdentity(), "BeforeAfter"));

        // with before/after media its button tells the story
        TextView button = screen.findViewById(0x7f0b0043);
        // With before/after media present the button shows the story label, and its click starts
        // BeforeAfterActivity and finishes the event screen.
        assertEquals(screen.getString(R.string.general_see_before_after_story), button.getText().toString());
        button.performClick();
        BackendStandIn.settle(10);
        next(screen, BeforeAfterActivity.class);
        assertTrue("the event screen stayed open", screen.isFinishing());
    }
}
