/*
 * Two validation items are built, one of them marked for retake, and handed to a ScanImageBinding
 * over a ScanPresenter whose listener is a recording proxy. RowHolder wires the button of a
 * ScanPermissionsController. Clicking that button must pass exactly the retake item's ReviewItem
 * to onItemsReady.
 */
package app.camera2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dental.ApplianceType;
import app.dental.ReviewItem;
import app.scan.ui3.ScanPermissionsController;
import app.scan3.ScanPresenter;
import app.tutorial2.ScanListener;
import calnerix.CalneRixValidationItem;
import instructions.StepContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The review summary's button (ViewClickDispatcher kind 24) sends the items marked for retake to the scan. */
@RunWith(RobolectricTestRunner.class)
public class ReviewSummaryRetakeTest {

    /**
     * An anonymous subclass with empty parcel methods is enough here, since nothing is parcelled;
     * its instances compare by identity.
     */
    private static ReviewItem step(int code) {
        return new ReviewItem(null, code) {
            @Override public int describeContents() { return 0; }
            @Override public void writeToParcel(Parcel dest, int flags) { }
        };
    }

    /**
     * Wraps one step in a validation item; the ninth argument carries the retake mark, and every
     * other argument is fixed.
     */
    private static CalneRixValidationItem item(ReviewItem step, boolean retake) {
        return new CalneRixValidationItem(Collections.singletonList(step), Collections.emptyList(), Collections.emptyList(),
                "step", ApplianceType.None, null, false, Collections.emptyList(), retake, false);
    }

    @Test
    public void summaryButtonHandsTheMarkedStepsToTheScan() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> handed = new ArrayList<>();
        // The proxy implements ScanListener and records the list passed to onItemsReady; it
        // returns null for every call, which suits methods that return nothing.
        ScanListener listener = (ScanListener) Proxy.newProxyInstance(ScanListener.class.getClassLoader(),
                new Class<?>[]{ScanListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onItemsReady")) handed.addAll((List<?>) args[0]);
                    return null;
                });
        ScanPresenter presenter = new ScanPresenter(new PagerFragment(), listener, new StepContentProvider(context));
        ReviewItem kept = step(1);
        ReviewItem retaken = step(2);
        ScanImageBinding host = new ScanImageBinding(presenter, 15, Arrays.asList(item(kept, false), item(retaken, true)));

        Button button = new Button(context);
        // The button is passed as the fourth view, and it is the one the test clicks; RowHolder
        // sets up its click handling when it is built.
        new RowHolder(new ScanPermissionsController(new ConstraintLayout(context), new TextView(context),
                new LinearLayout(context), button, new TextView(context), new LinearLayout(context)), host, false, false);
        // performClick runs the click listener at once on this thread, so handed is filled before
        // the assertion.
        button.performClick();

        // The list must hold only the retake item's ReviewItem, not the validation item itself,
        // and must not include the step that was kept.
        assertEquals(Collections.singletonList(retaken), handed);
    }
}
