package app.camera2;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.u_2;

import app.util.ScanImageBinding;

/**
 * Holder for the action page. Click listeners are attached once here; bind only changes visibility
 * and text.
 */
public final class ActionHolder extends RecyclerView.ViewHolder {
    public final u_2 binding;

    public ActionHolder(u_2 scanDialogBinding, ScanImageBinding scanImageBinding, Boolean bool) {
        super((ConstraintLayout) scanDialogBinding.X);
        this.binding = scanDialogBinding;
        bind(bool);
        ReviewClickListener onClickListener = new ReviewClickListener(scanImageBinding, 0);
        ((Button) scanDialogBinding.Z).setOnClickListener(onClickListener);
        ReviewClickListener onClickListener2 = new ReviewClickListener(scanImageBinding, 1);
        ((Button) scanDialogBinding.t0).setOnClickListener(onClickListener2);

    }

    /**
     * null hides all three views (8 is View.GONE). true shows Z, hides t0 and formats Y. false
     * shows Z and t0.
     */
    public final void bind(Boolean bool) {
        u_2 scanDialogBinding = this.binding;
        if (bool == null) {
            ((Button) scanDialogBinding.Z).setVisibility(8);
            ((Button) scanDialogBinding.t0).setVisibility(8);
            ((TextView) scanDialogBinding.Y).setVisibility(8);
            return;
        }
        ((Button) scanDialogBinding.Z).setVisibility(0);
        ((Button) scanDialogBinding.t0).setVisibility(bool.booleanValue() ? 8 : 0);
        // Y's text is only set for true; for false, Y shows its existing text.
        if (bool.booleanValue()) {
            ((TextView) scanDialogBinding.Y).setText(String.format(((ConstraintLayout) scanDialogBinding.X).getContext().getString(2132019569), ((ConstraintLayout) scanDialogBinding.X).getContext().getString(2132019586)));

        }

        ((TextView) scanDialogBinding.Y).setVisibility(0);
    }
}
