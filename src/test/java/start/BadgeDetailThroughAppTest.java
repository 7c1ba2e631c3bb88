package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import achievement.ui.ProgressBadgeViewHolder;

import app.account.DentalLocalRepository;
import app.milestone.Milestone;
import app.sync.InsightCoordinator;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.achievement.AchievementsActivity;
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity;
import com.h43.jalrarix.ui.achievement.CalculateMetricsActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * From the patient's achievements board (the journal's badges cell) as a user taps: a badge opens
 * its detail screen, the metric cell the metrics calculator.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class BadgeDetailThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /** The achievements board, opened from the journal's badges cell once signed in. */
    private static AchievementsActivity openBoard() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        ActivityController<HomeActivity> shown = BackendStandIn.homeScreen(BackendStandIn.launchFromIcon());
        HomeActivity home = shown.get();
        Fragment journal = home.getSupportFragmentManager().findFragmentById(R.id.container);
        OngoingBadgesCell cell = journal.requireView().findViewById(R.id.scanbox_status);
        Intent board = tapOpens(cell.getBinding().content, home, AchievementsActivity.class);
        shown.pause(); // the board covers the home
        AchievementsActivity screen = Robolectric.buildActivity(AchievementsActivity.class, board).setup().get();
        BackendStandIn.settle(20);
        return screen;
    }

    /** Taps [view] of [from]; gives the intent it starts, checked to open [screen]. */
    private static Intent tapOpens(View view, Activity from, Class<?> screen) throws InterruptedException {
        view.performClick();
        BackendStandIn.settle(10);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The app bar's back button: the one visible button it shows with a tap listener. */
    static View backOf(View bar) {
        if (bar instanceof Button && bar.isShown() && bar.hasOnClickListeners()) return bar;
        if (!(bar instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
            View back = backOf(((ViewGroup) bar).getChildAt(i));
            if (back != null) return back;
        }
        return null;
    }

    /**
     * The board's first badge cell, the completed row's first (the app's activation; once the
     * journal has loaded, the in-progress row holds the scan badges), its lists laid out on a
     * phone-sized screen.
     */
    static ProgressBadgeViewHolder firstBadge(AchievementsActivity board) {
        ProgressBadgeViewHolder badge = null;
        for (int id : new int[] {2131428915, 2131428919, 2131428913, 2131428917}) {
            RecyclerView row = board.findViewById(id);
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            row.layout(0, 0, 1080, 400);
            for (int i = 0; badge == null && i < row.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = row.getChildViewHolder(row.getChildAt(i));
                if (holder instanceof ProgressBadgeViewHolder) badge = (ProgressBadgeViewHolder) holder;
            }
        }
        return badge;
    }

    @Test
    public void aBadgeOpensItsDetail() throws Exception {
        AchievementsActivity board = openBoard();
        ProgressBadgeViewHolder badge = firstBadge(board);
        assertNotNull("the board shows no badge", badge);
        // its label reads on the cell's colour
        assertTrue("the label does not read on its cell", androidx.core.graphics.ColorUtils.calculateContrast(((TextView) badge.itemView.findViewById(R.id.progress_badge_label)).getCurrentTextColor(),
                BackendStandIn.tintNow(badge.itemView.findViewById(R.id.progress_badge_container))) >= 3);
        // the cell's container takes the tap
        Intent detail = tapOpens(badge.itemView.findViewById(0x7f0b0245), board, BadgeDetailActivity.class);

        BadgeDetailActivity screen = Robolectric.buildActivity(BadgeDetailActivity.class, detail).setup().get();
        BackendStandIn.settle(10);
        TextView title = screen.findViewById(2131428884);
        assertTrue("the badge has no title", title.getText().length() > 0);
        assertTrue("the badge has no description", ((TextView) screen.findViewById(2131428818)).getText().length() > 0);
        // an unlocked badge (the board's first is the app's activation) can be shared: the share
        // button renders it to a file and opens the share chooser with it
        Button share = screen.findViewById(2131428719);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        BackendStandIn.settle(10);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertNotNull("share opened nothing", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull("no image shared", send.getParcelableExtra(Intent.EXTRA_STREAM));
        // the share is recorded as the patient's share badge; the button comes back 2 s later
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        BackendStandIn.settle(10);
        assertTrue("the share button stayed off", share.isEnabled());
        DentalLocalRepository badges = BackendStandIn.instance(InsightCoordinator.class).getBadgeEventSource();
        Object stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(badges.observeRange(screen.getPatientIdentity()), c));
        assertTrue("the share was not recorded: " + stored, ((List<?>) stored).contains(Milestone.Progress.Activity2.ShareAchievement.INSTANCE));

        backOf(screen.findViewById(2131427462)).performClick();
        assertTrue("back left the detail open", screen.isFinishing());
    }

    @Test
    public void theMetricCellOpensTheCalculator() throws Exception {
        AchievementsActivity board = openBoard();
        View metric = board.findViewById(2131428935);
        assertEquals(View.VISIBLE, metric.getVisibility());
        Intent calculator = tapOpens(metric, board, CalculateMetricsActivity.class);
        CalculateMetricsActivity screen = Robolectric.buildActivity(CalculateMetricsActivity.class, calculator).setup().get();
        BackendStandIn.settle(5);
        backOf(screen.findViewById(R.id.practice_page_app_bar)).performClick();
        assertTrue("back left the calculator open", screen.isFinishing());
    }
}
