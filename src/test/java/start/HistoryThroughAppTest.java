package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import agenda.item.DatedTextState;
import app.multiplex.ScanInfoAdapter;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import com.h43.jalrarix.ui.previous.ScanDetailActivity;
import com.h43.jalrarix.ui.previous.ScanHistoryActivity;
import com.h43.jalrarix.ui_kit.ScanInformationLineCell;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the home's Info tab, then its scan history row: the history screen
 * lists the patient's completed scans from the backend stand-in (loaded by the journal sync that
 * the home's scan card starts); a tap on the newest opens its detail, dated, whose action cells
 * show the detail again and start a new scan; opened to launch a scan, its scan button starts one.
 * The row's state icon is coloured from the theme.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class HistoryThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void historyListsTheSeededScanAndOpensIt() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        Intent next = BackendStandIn.launchFromIcon();
        HomeActivity activity = BackendStandIn.openHome(next);

        Fragment page = BackendStandIn.showTab(activity, 4); // the bottom bar's Info item
        page.requireView().findViewById(R.id.settings_scan_history_button).performClick(); // the scan history row
        BackendStandIn.settle(10);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the history row opened nothing", open);
        assertEquals(ScanHistoryActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ScanHistoryActivity> history = Robolectric.buildActivity(ScanHistoryActivity.class, open).create().start().postCreate(null).resume();
        BackendStandIn.settle(30);
        history.visible();
        RecyclerView list = history.get().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the validated photosets ps-500, ps-499 and ps-498 of stubs/backend/data.json, loaded with the journal, newest first
        ScanInfoAdapter adapter = (ScanInfoAdapter) list.getAdapter();
        assertEquals(String.valueOf(adapter.items), 3, adapter.items.size());
        assertEquals("ps-500", ((DatedTextState) adapter.items.get(0)).text);
        assertEquals("ps-499", ((DatedTextState) adapter.items.get(1)).text);
        assertEquals("ps-498", ((DatedTextState) adapter.items.get(2)).text);
        assertTrue("the row is not shown", list.getChildAt(0) instanceof ScanInformationLineCell);
        // the row's state icon takes its colours from the app theme's pinned colour attributes
        ImageView state = list.getChildAt(0).findViewById(R.id.scan_info_state_icon);
        assertNotEquals("the state icon is transparent", 0, Color.alpha(state.getImageTintList().getDefaultColor()));
        assertNotEquals("the state icon's back is transparent", 0, Color.alpha(state.getBackgroundTintList().getDefaultColor()));

        list.getChildAt(0).performClick(); // the scan's row opens its detail
        BackendStandIn.settle(10);
        Intent detail = shadowOf(history.get()).getNextStartedActivity();
        assertNotNull("the row opened nothing", detail);
        assertEquals(ScanDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<ScanDetailActivity> scan = Robolectric.buildActivity(ScanDetailActivity.class, detail).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(30);
        String date = ((TextView) scan.get().findViewById(R.id.scan_detail_scan_date)).getText().toString();
        assertTrue("the scan's date is not shown: " + date, date.startsWith("Scan of ") && date.contains("2026"));
        assertTrue("the app bar has no title", BackendStandIn.shows(scan.get().findViewById(R.id.app_bar), "Scan details"));

        // the detail's two action cells: reload shows the scan's detail again, close starts a new scan
        ((ViewGroup) scan.get().findViewById(R.id.scan_detail_result_action)).getChildAt(0).performClick(); // a cell takes taps on its content
        BackendStandIn.settle(10);
        assertEquals(1, scan.get().getSupportFragmentManager().getBackStackEntryCount());
        ((ViewGroup) scan.get().findViewById(R.id.scan_detail_progress_action)).getChildAt(0).performClick();
        BackendStandIn.settle(10);
        Intent rescan = shadowOf(scan.get()).getNextStartedActivity();
        assertNotNull("the close cell opened nothing", rescan);
        assertEquals(PrescanActivity.class.getName(), rescan.getComponent().getClassName());
        assertTrue("the scan's detail stays open", scan.get().isFinishing());

        // opened to launch a scan (no built screen opens it so: the intent carries LAUNCH_SCAN), its scan button starts one
        ActivityController<ScanDetailActivity> launch = Robolectric.buildActivity(ScanDetailActivity.class, detail.putExtra("LAUNCH_SCAN", true)).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(10);
        View button = launch.get().findViewById(R.id.scan_detail_scan_action);
        assertEquals(View.VISIBLE, button.getVisibility());
        // its banner tells what the red marks show, the place in bold (ScanDetailFragment's bold(term, text))
        assertTrue(BackendStandIn.shows(launch.get().getWindow().getDecorView(), "Red marks show the upper right teeth."));
        button.performClick();
        BackendStandIn.settle(10);
        Intent scanNow = shadowOf(launch.get()).getNextStartedActivity();
        assertNotNull("the scan button opened nothing", scanNow);
        assertEquals(PrescanActivity.class.getName(), scanNow.getComponent().getClassName());
        assertTrue("the launch detail stays open", launch.get().isFinishing());
    }
}
