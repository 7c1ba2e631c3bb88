package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The practice's messages show the home's Messages tab badge. The practice writes once more; the
 * patient opens the tab, reads it and answers, and goes back to Home: the badge stays gone. (A pull
 * that brings nothing new keeps the badge: JournalCardThroughAppTest#aPullEndsWithTheJournalSync.)
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class MessagesBadgeThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void readMessagesLeaveNoBadgeBackHome() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        BottomNavigationView bar = home.findViewById(R.id.navigation_view);
        assertTrue("the practice's messages show no badge", bar.getBadge(1).isVisible()); // HomePresenter's TAB_MESSAGES
        BackendStandIn.settle(10); // a second on: the loads ask for the messages of later seconds
        String doctor = MessagesTabThroughAppTest.http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        MessagesTabThroughAppTest.http("POST", "patients/pat-20/messages", "text=Any+pain%3F", doctor);

        BackendStandIn.showTab(home, 1);
        ListAdapter<?, ?> thread = (ListAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter();
        assertTrue("the practice's new message is not listed", thread.getCurrentList().toString().contains("Any pain?"));
        View composer = home.findViewById(R.id.compose_text);
        ((EditText) composer.findViewById(R.id.compose_text_edit_text)).setText("No pain");
        composer.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(40);
        BackendStandIn.showTab(home, 0);
        assertFalse("the read messages' badge came back", bar.getBadge(1).isVisible());
    }
}
