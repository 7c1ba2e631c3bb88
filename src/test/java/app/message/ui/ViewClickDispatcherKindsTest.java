/*
 * Checks two click paths: an error row in the patient list that calls its listener's onDismiss
 * when its retry button is clicked, and that each wired ViewClickDispatcher kind reaches its
 * action.
 */
package app.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.layouts.ItemScanRowBinding;
import app.model.Patient;
import app.model.PatientIdentity;
import cell.ActionViewHolder;
import cell.CellEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The click kinds that built screens wire (retry rows, regulatory, MFA, photo pager). */
@RunWith(RobolectricTestRunner.class)
public class ViewClickDispatcherKindsTest {

    @Test
    public void patientListErrorRowRetriesThroughItsListener() {
        // Robolectric supplies the application context needed to create real views.
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // Each callback records its own name, so the list shows exactly which one a click reached.
        CellEventListener listener = new CellEventListener() {
            @Override public void onDismiss() { calls.add("retry"); }
            @Override public void onItemClicked(Patient patient) { calls.add("clicked"); }
            @Override public void onItemSelected(PatientIdentity identity) { calls.add("selected"); }
            @Override public void onRefresh() { calls.add("refresh"); }
        };
        Button retry = new Button(context);
        // The binding takes a row layout, a text view and the retry button that the holder wires
        // up.
        ActionViewHolder holder = new ActionViewHolder(
                new ItemScanRowBinding(new LinearLayout(context), new TextView(context), retry), listener);
        // The retry button only reaches onDismiss after this bind; the click below checks it.
        holder.bindFlag(false);
        retry.performClick();

        // Exactly one call, to onDismiss, and none to the other three callbacks.
        assertEquals(List.of("retry"), calls);
    }

    @Test
    public void everyWiredKindHasAnAction() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Each kind listed here is expected to have an action.
        for (int kind : new int[]{2, 4, 9, 10, 12, 17, 18}) {
            try {
                // A target of another type fails the kind's cast; a kind without an action throws
                // IllegalArgumentException before any cast.
                new ViewClickDispatcher(kind, new Object()).onClick(view);
                // Reached only if onClick returns normally; any exception other than
                // ClassCastException also fails the test, since it is not caught.
                fail("kind " + kind);
            } catch (ClassCastException expected) {
                // the kind has its action
            }
        }
    }
}
