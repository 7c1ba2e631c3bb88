/*
 * Handles button clicks for two screens. On the curtain page every click goes straight to its view
 * model. On the comparison page the int chooses between a clip-bounds reveal animation and that
 * same view model call. The reveal runs only when no reveal is in progress and the state is not 1.
 * It marks the fragment as revealing and sets the state to 1, so repeat clicks are ignored until
 * another handler changes the state.
 */
package ui.beforeafter;

import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;


import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel;

import anim.RevealAnimatorListener;



import bindings.BindingTriple;

public final class BeforeAfterClickListener implements View.OnClickListener {
    // 0 runs the reveal animation, any other value forwards the click to the view model
    public final int variant;
    public final ComparisonFragment comparisonFragment;

    /**
     * Leaves curtainFragment null, so onClick takes the variant switch.
     */
    public BeforeAfterClickListener(ComparisonFragment comparisonFragment, int variant) {
        this.variant = variant;
        this.comparisonFragment = comparisonFragment;
        this.curtainFragment = null;
    }

    /** The curtain page's button: only the view model call of the default variant applies. */
    public final BeforeAfterFragment curtainFragment;

    /**
     * The variant is stored but never read, because onClick returns before the switch whenever
     * curtainFragment is set.
     */
    public BeforeAfterClickListener(int variant, BeforeAfterFragment curtainFragment) {
        this.variant = variant;
        this.comparisonFragment = null;
        this.curtainFragment = curtainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        if (this.curtainFragment != null) {
            this.curtainFragment.getViewModel().onButtonClicked();
            return;
        }
        ComparisonFragment comparisonFragment = this.comparisonFragment;
        switch (this.variant) {
            case 0:
                if (!comparisonFragment.isRevealing && comparisonFragment.initialState != 1) {
                    BindingTriple itemScanRowBinding = comparisonFragment.binding;
                    if (itemScanRowBinding != null) {
                        Rect rect = new Rect();
                        ComparisonDialogBinding scanDialogBinding = (ComparisonDialogBinding) itemScanRowBinding.first;
                        // The frame's local visible rect is the animation's start bounds. The
                        // frame's global top converts the image's screen position into the frame's
                        // own coordinates.
                        scanDialogBinding.reveal.getLocalVisibleRect(rect);
                        Rect rect2 = new Rect();
                        FrameLayout centralFrame = scanDialogBinding.reveal;
                        centralFrame.getGlobalVisibleRect(rect2);
                        int i = rect2.top;
                        int i2 = comparisonFragment.initialState;
                        ComparisonBadgesBinding ongoingBadgesBinding = (ComparisonBadgesBinding) itemScanRowBinding.third;
                        // State 3 reveals toward the after image. Every other state uses the
                        // before image.
                        ImageView image = i2 == 3 ? (ImageView) ongoingBadgesBinding.afterImage : (ImageView) ongoingBadgesBinding.beforeImage;
                        Rect rect3 = new Rect();
                        // Worked example: an image spanning global top 500 to bottom 800, under a
                        // frame whose global top is 200, gives a target rect from 300 to 600
                        // vertically. Left and right stay as on screen.
                        image.getGlobalVisibleRect(rect3);
                        // Target bounds of the chosen image, relative to the top of the central frame
                        Rect rect4 = new Rect(rect3.left, rect3.top - i, rect3.right, rect3.bottom - i);
                        scanDialogBinding.content.setVisibility(0);
                        // Set before the 90 ms animation starts, so handlers that check
                        // isRevealing reject clicks while it runs.
                        comparisonFragment.isRevealing = true;
                        ObjectAnimator objectAnimatorOfObject = ObjectAnimator.ofObject(centralFrame, "clipBounds", new RectEvaluator(), rect, rect4);
                        objectAnimatorOfObject.setDuration(90L);
                        objectAnimatorOfObject.start();
                        objectAnimatorOfObject.addListener(new RevealAnimatorListener(itemScanRowBinding, comparisonFragment, 1));
                    }
                    // Assigned even when the binding is null, so the state still moves to 1.
                    comparisonFragment.initialState = 1;
                }
                break;
            default:
                int i3 = ComparisonFragment.DEFAULT_STATE;
                comparisonFragment.getViewModel().onButtonClicked();
                break;
        }
    }
}
