/*
 * Holds the action row shown ahead of the image rows: a text view plus continue and skip buttons
 * whose visibility depends on a nullable flag. The constructor applies the flag once through bind,
 * then sends continue clicks to ReviewClickListener type 0 and skip clicks to type 1. Both
 * listeners act on the shared ScanImageBinding.
 */
package app.camera2;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class ActionHolder extends RecyclerView.ViewHolder {
    public final ReviewActionBinding binding;

    public ActionHolder(ReviewActionBinding scanDialogBinding, ScanImageBinding scanImageBinding, Boolean bool) {
        super((ConstraintLayout) scanDialogBinding.root);
        this.binding = scanDialogBinding;
        // bind runs before the listeners are attached. Views hidden for a null flag still get
        // listeners, but gone views cannot be clicked.
        bind(bool);
        ReviewClickListener onClickListener = new ReviewClickListener(scanImageBinding, 0);
        ((Button) scanDialogBinding.continueButton).setOnClickListener(onClickListener);
        ReviewClickListener onClickListener2 = new ReviewClickListener(scanImageBinding, 1);
        ((Button) scanDialogBinding.skipButton).setOnClickListener(onClickListener2);

    }

    /**
     * null hides all three views (8 is View.GONE). true shows continue, hides skip and formats the
     * text. false shows both buttons.
     */
    public final void bind(Boolean bool) {
        // In the true branch, the first string resource is the format pattern and the second
        // string resource fills its single argument.
        ReviewActionBinding scanDialogBinding = this.binding;
        if (bool == null) {
            ((Button) scanDialogBinding.continueButton).setVisibility(8);
            ((Button) scanDialogBinding.skipButton).setVisibility(8);
            ((TextView) scanDialogBinding.text).setVisibility(8);
            return;
        }
        ((Button) scanDialogBinding.continueButton).setVisibility(0);
        ((Button) scanDialogBinding.skipButton).setVisibility(bool.booleanValue() ? 8 : 0);
        // The text is only set for true; for false, it shows its existing text.
        if (bool.booleanValue()) {
            ((TextView) scanDialogBinding.text).setText(String.format(((ConstraintLayout) scanDialogBinding.root).getContext().getString(2132019569), ((ConstraintLayout) scanDialogBinding.root).getContext().getString(2132019586)));

        }

        ((TextView) scanDialogBinding.text).setVisibility(0);
    }
}
