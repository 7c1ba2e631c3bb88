package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui_kit.MessageCell;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The practice reviewed the patient's scan and told them to move on to their next aligner (the
 * stand-in's scan report and its aligner notice, data.json): the Messages tab shows the report as
 * an aligner row with the instruction's status icon.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class MessageStatusThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void theScanReportShowsTheAlignerInstructionWithItsStatusIcon() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        BackendStandIn.showTab(home, 1); // the Messages item (HomePresenter's TAB_MESSAGES)
        BackendStandIn.settle(20);

        MessageCell report = cellShowing(home.findViewById(R.id.recycler_view), "Your scan was reviewed.");
        assertNotNull("the scan report is not shown", report);
        ImageView icon = report.binding.statusIcon;
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull("no status icon", icon.getDrawable());
        assertEquals(R.drawable.status_icon_read, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Move on to your next aligner", report.binding.statusText.getText().toString());
    }

    private static MessageCell cellShowing(View view, String message) {
        if (view instanceof MessageCell && ((MessageCell) view).getMessage().equals(message)) return (MessageCell) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MessageCell cell = cellShowing(((ViewGroup) view).getChildAt(i), message);
            if (cell != null) return cell;
        }
        return null;
    }
}
