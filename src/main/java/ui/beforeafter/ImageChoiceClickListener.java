/*
 * Lets the user choose which comparison image leads. Variants 0 and 1 put the before or after
 * image first, set state and gravity to 2 or 3, and reveal from that image over 90 ms. Any other
 * variant swaps the shown pair and reveals from the left image over 130 ms. Every branch does
 * nothing while a reveal is already running.
 */
package ui.beforeafter;

import android.view.View;
import android.widget.ImageView;

import app.events.BeforeAfter;
import app.events.ComparisonPoint;

import app.scan.ui3.IntHasher;

import layouts.ComparisonImagesBinding;



import bindings.BindingTriple;

public final class ImageChoiceClickListener implements View.OnClickListener {
    // 0 picks the before image, 1 picks the after image, any other value swaps the shown images
    public final int variant;
    public final ComparisonFragment comparisonFragment;
    /**
     * The pair captured when the listener was built. Clicks always act on it, not on later
     * emissions.
     */
    public final BeforeAfter beforeAfter;

    public ImageChoiceClickListener(ComparisonFragment comparisonFragment, BeforeAfter beforeAfter, int variant) {
        this.variant = variant;
        this.comparisonFragment = comparisonFragment;
        this.beforeAfter = beforeAfter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ComparisonFragment comparisonFragment = this.comparisonFragment;
        switch (this.variant) {
            case 0:
                // Unlike the swap branch, this one does not test for state 1, so it still works
                // after the reveal button has set that state.
                if (!comparisonFragment.isRevealing) {
                    BeforeAfter beforeAfter = this.beforeAfter;
                    comparisonFragment.showImages(beforeAfter.before, beforeAfter.after);
                    comparisonFragment.initialState = 2;
                    comparisonFragment.setImageGravity(2);
                    BindingTriple itemScanRowBinding = comparisonFragment.binding;
                    if (itemScanRowBinding != null) {
                        comparisonFragment.animateReveal((ImageView) ((ComparisonBadgesBinding) itemScanRowBinding.third).beforeImage, 90L);
                    }
                }
                break;
            case 1:
                if (!comparisonFragment.isRevealing) {
                    BeforeAfter beforeAfter2 = this.beforeAfter;
                    comparisonFragment.showImages(beforeAfter2.after, beforeAfter2.before);
                    comparisonFragment.initialState = 3;
                    comparisonFragment.setImageGravity(3);
                    BindingTriple itemScanRowBinding2 = comparisonFragment.binding;
                    if (itemScanRowBinding2 != null) {
                        comparisonFragment.animateReveal((ImageView) ((ComparisonBadgesBinding) itemScanRowBinding2.third).afterImage, 90L);
                    }
                }
                break;
            default:
                if (!comparisonFragment.isRevealing && comparisonFragment.initialState != 1) {
                    ComparisonPoint after = this.beforeAfter.after;
                    ComparisonPoint before = this.beforeAfter.before;
                    // Ordinal 1 leads to state 3 and ordinal 2 to state 2. Any other result leaves
                    // the state and images as they were, though the reveal below still runs.
                    int ordinal = IntHasher.ordinal(comparisonFragment.initialState);
                    if (ordinal == 1) {
                        comparisonFragment.showImagesReversed(after, before);
                        comparisonFragment.initialState = 3;
                    } else if (ordinal == 2) {
                        comparisonFragment.showImagesReversed(before, after);
                        comparisonFragment.initialState = 2;
                    }
                    BindingTriple itemScanRowBinding3 = comparisonFragment.binding;
                    if (itemScanRowBinding3 != null) {
                        // Gravity is set from the state after the swap, so it matches the image
                        // now shown first. A null binding skips both the animation and the
                        // gravity.
                        comparisonFragment.animateReveal(((ComparisonImagesBinding) itemScanRowBinding3.second).left, 130L);
                        comparisonFragment.setImageGravity(comparisonFragment.initialState);
                    }
                }
                break;
        }
    }
}
