/*
 * Feeds flow values into a curtain-style before/after screen, with an int choosing the role.
 * Variant 0 makes the first binding part visible. It then sets the second part, a CurtainView, to
 * show the before bitmap and date on the left and the after ones on the right. Any other variant
 * enables or disables the third part, a button. A null binding or part makes the matching step a
 * no-op.
 */
package ui.beforeafter;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.FrameLayout;

import com.h43.jalrarix.ui_kit.CurtainView;

import app.events.BeforeAfter;
import app.events.ComparisonPoint;

import bindings.BindingTriple;

import java.text.DateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BeforeAfterCurtainBinder implements FlowCollector<Object> {
    // 0 collects the before/after images, any other value collects the button's enabled state
    public final int variant;
    public final BeforeAfterFragment fragment;

    public BeforeAfterCurtainBinder(BeforeAfterFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        switch (this.variant) {
            case 0:
                BeforeAfter morphing = (BeforeAfter) obj;
                BindingTriple itemScanRowBinding = this.fragment.binding;
                FrameLayout frameLayout = itemScanRowBinding != null ? (FrameLayout) itemScanRowBinding.first : null;
                if (frameLayout != null) {
                    frameLayout.setVisibility(0);
                }
                // The binding is read again from the fragment rather than reused, and it is
                // checked for null each time.
                BindingTriple itemScanRowBinding2 = this.fragment.binding;
                if (itemScanRowBinding2 != null) {
                    CurtainView curtainView = (CurtainView) itemScanRowBinding2.second;
                    if (curtainView != null) {
                        Resources resources = curtainView.getResources();
                        // Each bitmap is wrapped with the view's own Resources so the drawable
                        // matches its display density. Dates use DateFormat style 1, LONG, in the
                        // default locale.
                        curtainView.setDrawableLeft(new BitmapDrawable(resources, morphing.before.getBitmap()));
                        curtainView.setLeftText(DateFormat.getDateInstance(1, Locale.getDefault()).format(morphing.before.getDate()));
                        Resources resources2 = curtainView.getResources();
                        ComparisonPoint after = morphing.after;
                        curtainView.setDrawableRight(new BitmapDrawable(resources2, after.getBitmap()));
                        curtainView.setRightText(DateFormat.getDateInstance(1, Locale.getDefault()).format(after.getDate()));
                    }
                }
                return Unit.INSTANCE;
            default:
                // A null Boolean throws NullPointerException on unboxing. A missing binding or
                // button leaves the state unchanged.
                boolean enabled = ((Boolean) obj).booleanValue();
                BeforeAfterFragment beforeAfterFragment = this.fragment;
                int i = BeforeAfterFragment.DEFAULT_STATE;
                beforeAfterFragment.getCrashlyticsWrapper();
                BindingTriple itemScanRowBinding3 = beforeAfterFragment.binding;
                Button button = itemScanRowBinding3 != null ? (Button) itemScanRowBinding3.third : null;
                if (button != null) {
                    button.setEnabled(enabled);
                }
                return Unit.INSTANCE;
        }
    }
}
