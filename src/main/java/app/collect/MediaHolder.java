package app.collect;

import android.view.View;

/**
 * View binding of a row made of one view, kept with its layout kind: the patient list's single
 * button row (CellAdapter type 7 passes the inflated button as both views; cell.ActionViewHolder
 * reads first as the item view and second as the button).
 */
public final class MediaHolder {
    public final View first;
    public final int kind;
    public final View second;

    public MediaHolder(View first, int kind, View second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
