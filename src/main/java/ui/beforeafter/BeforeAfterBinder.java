/*
 * Pushes values collected from a flow into a comparison screen's views, with an int choosing one
 * of two roles. In the image role it makes the first binding part's root visible and fills the
 * third part's before and after images with long-style dates. It also attaches image-choice click
 * handlers. In the other role it enables or disables the first part's button. Every view access
 * goes through the fragment's current binding and is skipped when the binding or that part is
 * null, so emissions that arrive while no views exist do nothing.
 */
package ui.beforeafter;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;



import app.events.BeforeAfter;
import app.events.ComparisonPoint;

import layouts.ComparisonImagesBinding;



import bindings.BindingTriple;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BeforeAfterBinder implements FlowCollector<Object> {
    // 0 collects the before/after images, any other value collects the button's enabled state
    public final int variant;
    public final ComparisonFragment fragment;

    public BeforeAfterBinder(ComparisonFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        ComparisonFragment comparisonFragment = this.fragment;
        switch (this.variant) {
            case 0:
                BeforeAfter morphing = (BeforeAfter) obj;
                BindingTriple itemScanRowBinding = comparisonFragment.binding;
                ComparisonDialogBinding scanDialogBinding;
                // This null-safe chain leaves frameLayout3 null if either the binding or its first
                // part is missing. setVisibility(0) is View.VISIBLE.
                FrameLayout frameLayout3 = (itemScanRowBinding == null || (scanDialogBinding = (ComparisonDialogBinding) itemScanRowBinding.first) == null) ? null : (FrameLayout) scanDialogBinding.root;
                if (frameLayout3 != null) {
                    frameLayout3.setVisibility(0);
                }
                BindingTriple itemScanRowBinding2 = comparisonFragment.binding;
                ComparisonBadgesBinding ongoingBadgesBinding;
                if (itemScanRowBinding2 != null && (ongoingBadgesBinding = (ComparisonBadgesBinding) itemScanRowBinding2.third) != null) {
                    Bitmap bitmap = morphing.before.getBitmap();
                    ImageView imageView2 = (ImageView) ongoingBadgesBinding.beforeImage;
                    imageView2.setImageBitmap(bitmap);
                    Date date = morphing.before.getDate();
                    // Style 1 is DateFormat.LONG, and the default locale is read on each emission.
                    String strFormat = DateFormat.getDateInstance(1, Locale.getDefault()).format(date);
                    ((TextView) ongoingBadgesBinding.beforeDate).setText(strFormat);
                    ComparisonPoint after = morphing.after;
                    Bitmap bitmap2 = after.getBitmap();
                    ImageView imageView3 = (ImageView) ongoingBadgesBinding.afterImage;
                    imageView3.setImageBitmap(bitmap2);
                    String strFormat2 = DateFormat.getDateInstance(1, Locale.getDefault()).format(after.getDate());
                    ((TextView) ongoingBadgesBinding.afterDate).setText(strFormat2);
                    // Variant 0 on the before image and variant 1 on the after image make that
                    // image lead. These handlers capture this emission's pair, so each new
                    // emission replaces them with listeners holding the newer pair.
                    imageView2.setOnClickListener(new ImageChoiceClickListener(comparisonFragment, morphing, 0));
                    imageView3.setOnClickListener(new ImageChoiceClickListener(comparisonFragment, morphing, 1));
                }
                BindingTriple itemScanRowBinding3 = comparisonFragment.binding;
                ComparisonImagesBinding imagesBinding;
                ImageView imageView;
                // The second part's left image gets variant 2, which swaps the shown images. Both
                // break statements lead to the same place.
                if (itemScanRowBinding3 != null && (imagesBinding = (ComparisonImagesBinding) itemScanRowBinding3.second) != null && (imageView = imagesBinding.left) != null) {
                    imageView.setOnClickListener(new ImageChoiceClickListener(comparisonFragment, morphing, 2));
                    break;
                }
                break;
            default:
                // Unboxing a null Boolean would throw NullPointerException.
                boolean enabled = ((Boolean) obj).booleanValue();
                int i = ComparisonFragment.DEFAULT_STATE;
                comparisonFragment.getCrashlyticsWrapper();
                BindingTriple itemScanRowBinding4 = comparisonFragment.binding;
                ComparisonDialogBinding scanDialogBinding3;
                Button button2 = (itemScanRowBinding4 == null || (scanDialogBinding3 = (ComparisonDialogBinding) itemScanRowBinding4.first) == null) ? null : (Button) scanDialogBinding3.button;
                if (button2 != null) {
                    button2.setEnabled(enabled);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
