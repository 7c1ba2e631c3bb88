package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.achievement.AchievementsActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui_kit.OngoingBadgesCell;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The patient's achievements, reached as a user does: signed in, back on the journal from another
 * tab, the journal page's badges cell opens the achievements screen, whose header icon comes from
 * a theme attribute that the code reads by number (0x7f04....): the screen shows with that icon
 * and its badge rows.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class AchievementsThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void journalBadgesCellOpensTheAchievements() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = BackendStandIn.openHome(next);
        BackendStandIn.showTab(home, 4); // the Info tab, and back: a new journal page
        Fragment journal = BackendStandIn.showTab(home, 0);
        OngoingBadgesCell cell = journal.requireView().findViewById(R.id.scanbox_status);
        cell.getBinding().content.performClick();
        BackendStandIn.settle(10);
        Intent badges = shadowOf(home).getNextStartedActivity();
        assertNotNull("the badges cell started no screen", badges);
        assertEquals(AchievementsActivity.class.getName(), badges.getComponent().getClassName());

        ActivityController<AchievementsActivity> screen = Robolectric.buildActivity(AchievementsActivity.class, badges).setup();
        BackendStandIn.settle(20);
        ImageView icon = screen.get().findViewById(2131428321);
        assertNotNull("the header icon has no drawable", icon.getDrawable());
        assertTrue("the app bar has no title", BackendStandIn.shows(screen.get().findViewById(R.id.app_bar), "Achievements")
                || BackendStandIn.shows(screen.get().findViewById(R.id.app_bar), "Achievements (locked)"));
        int rows = 0;
        for (int id : new int[] {2131428913, 2131428915, 2131428917, 2131428919}) {
            rows += ((RecyclerView) screen.get().findViewById(id)).getAdapter().getItemCount();
        }
        assertTrue("no badge rows shown", rows > 0);
        // the third row holds the unlocked badges (AchievementsStateHandler 1), the second the locked ones
        assertTrue(BackendStandIn.shows(screen.get().findViewById(2131428917), "No badge unlocked."));
        assertEquals("Badges you have unlocked.", ((TextView) screen.get().findViewById(2131428918)).getText().toString());
    }
}
