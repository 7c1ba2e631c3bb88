/*
 * Holder for a two-line flat cell that keeps its binding, whose root must be a TwoLineCellFlat,
 * and the callback adapter the list passes in.
 */
package app.message.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.ui_kit.TwoLineCellFlat;

import app.dispatch.CallbackAdapter;
import app.scan5.ScanAssistHolder;

public final class TwoLineViewHolder extends RecyclerView.ViewHolder {

    public final ScanAssistHolder binding;
    public final CallbackAdapter listener;

    public TwoLineViewHolder(ScanAssistHolder binding, CallbackAdapter listener) {
        super((TwoLineCellFlat) binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
