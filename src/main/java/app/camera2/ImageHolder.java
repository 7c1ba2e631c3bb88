/*
 * ViewHolder for one validation item in the review list. It keeps the inflated views, a progress
 * animator, and the host that its listeners call back into. The constructor wires the scroll view
 * and the animated image to ScrollListener, the fab to HolderClickListener kind 0, and the toggle
 * to a CheckedChangeListener. When expanded, it also shows and wires the two buttons.
 * ReviewAdapter fills the views for each item and calls reset on every bind and recycle.
 */
package app.camera2;

import android.animation.ValueAnimator;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.h43.scanlib.ui.view.AnimatedImageView;

import androidx.core.view.ViewKt;
import app.toggle.CheckedChangeListener;
import Lc.ActivityPatientListBinding;
import app.scan3.ImageItem;

public final class ImageHolder extends RecyclerView.ViewHolder implements ImageItem {
    public final ActivityPatientListBinding binding;
    /**
     * Copied from the adapter's showHeader. Besides showing the buttons, it tells
     * HolderClickListener whether adapter positions are shifted by one against item indices.
     */
    public final boolean expanded;
    public final ScanImageBinding host;
    public final ValueAnimator animator;

    public ImageHolder(ActivityPatientListBinding activityPatientListBinding, boolean z, ScanImageBinding scanImageBinding) {
        super((ConstraintLayout) activityPatientListBinding.root);
        this.binding = activityPatientListBinding;
        this.expanded = z;
        this.host = scanImageBinding;
        ValueAnimator ofInt = ValueAnimator.ofInt();
        // The animator moves the progress bar to the values ProgressUpdateAction sets.
        ofInt.addUpdateListener(animation -> ((ProgressBar) activityPatientListBinding.progressBar).setProgress((Integer) animation.getAnimatedValue()));
        this.animator = ofInt;
        AnimatedImageView animatedImageView = (AnimatedImageView) activityPatientListBinding.animatedImage;
        // 8400 is only a starting duration. Binding replaces it with 800 per step image.
        animatedImageView.setTotalDuration(8400L);
        ((ProgressBar) activityPatientListBinding.progressBar).setMax(1000);
        ScrollListener onClickListener = new ScrollListener(this);
        ((NestedScrollView) activityPatientListBinding.scrollView).setOnScrollChangeListener(onClickListener);
        // A second ScrollListener is registered as the animated image's callback, so the same
        // class serves both the scroll view and the image.
        animatedImageView.setCallback(new ScrollListener(this));
        HolderClickListener onClickListener2 = new HolderClickListener(this, 0);
        ((FloatingActionButton) activityPatientListBinding.fab).setOnClickListener(onClickListener2);
        CheckedChangeListener onCheckedChangeListener = new CheckedChangeListener(1, this);
        SwitchMaterial switchMaterial = (SwitchMaterial) activityPatientListBinding.toggle;
        switchMaterial.setOnCheckedChangeListener(onCheckedChangeListener);
        // Only expanded rows show the two buttons and the toggle. Otherwise they keep the
        // visibility set by their layout and get no button listeners.
        if (z) {
            Button button = (Button) activityPatientListBinding.secondaryButton;
            button.setVisibility(0);
            Button button2 = (Button) activityPatientListBinding.primaryButton;
            button2.setVisibility(0);
            ViewKt.setVisible(switchMaterial, true);
            button.setOnClickListener(new HolderClickListener(this, 1));
            button2.setOnClickListener(new HolderClickListener(this, 2));
        }
    }

    /**
     * Stops the image sequence, cancels the progress animator and zeroes the bar. Without the
     * cancel, a running animation would keep moving the bar after it was zeroed.
     */
    public final void reset() {
        ActivityPatientListBinding activityPatientListBinding = this.binding;
        ((AnimatedImageView) activityPatientListBinding.animatedImage).stopAnimation();
        this.animator.cancel();
        ((ProgressBar) activityPatientListBinding.progressBar).setProgress(0);
    }
}
