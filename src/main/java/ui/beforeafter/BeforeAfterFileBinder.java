/*
 * Feeds flow values into a morphing-video screen. Variant 0 hands the video file to the fragment's
 * renderer as its only source and labels the overlay with the start and end dates. Any other
 * variant enables or disables the review button.
 */
package ui.beforeafter;

import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import app.events.Morphing;

import databinding.ItemScanRowBinding;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class BeforeAfterFileBinder implements FlowCollector<Object> {
    // 0 collects the morphing video, any other value collects the button's enabled state
    public final int variant;
    public final BeforeAfterFragment2 fragment;

    public BeforeAfterFileBinder(BeforeAfterFragment2 fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        TextView textView;
        Unit unit = Unit.INSTANCE;
        BeforeAfterFragment2 beforeAfterFragment2 = this.fragment;
        switch (this.variant) {
            case 0:
                Morphing morphing = (Morphing) obj;
                int i = BeforeAfterFragment2.INITIAL_INDEX;
                beforeAfterFragment2.getCrashlyticsWrapper();
                Objects.toString(morphing);
                // The renderer is called before the binding is checked, so the source is replaced
                // even when no views are bound. The file becomes a file Uri in a one-element
                // array.
                beforeAfterFragment2.getRenderer().setSources(new Uri[]{Uri.fromFile(morphing.getVideo())});
                ItemScanRowBinding itemScanRowBinding = beforeAfterFragment2.binding;
                if (itemScanRowBinding != null && (textView = (TextView) itemScanRowBinding.overlayLabel) != null) {
                    String strFormat = DateFormat.getDateInstance(1, Locale.getDefault()).format(morphing.getFrom());
                    String strFormat2 = DateFormat.getDateInstance(1, Locale.getDefault()).format(morphing.getTo());
                    // Both dates use DateFormat style 1, LONG, in the default locale, and the
                    // positional format joins them as first / second. Arrays.copyOf yields an
                    // equal two-element array.
                    String str = String.format("%1$s / %2$s", Arrays.copyOf(new Object[]{strFormat, strFormat2}, 2));
                    textView.setText(str);
                }
                return unit;
            default:
                // Unboxing throws NullPointerException if the flow emits a null Boolean. A missing
                // binding or button leaves the enabled state unchanged.
                boolean enabled = ((Boolean) obj).booleanValue();
                int i2 = BeforeAfterFragment2.INITIAL_INDEX;
                beforeAfterFragment2.getCrashlyticsWrapper();
                ItemScanRowBinding itemScanRowBinding2 = beforeAfterFragment2.binding;
                Button button2 = itemScanRowBinding2 != null ? (Button) itemScanRowBinding2.btnReview : null;
                if (button2 != null) {
                    button2.setEnabled(enabled);
                }
                return unit;
        }
    }
}
