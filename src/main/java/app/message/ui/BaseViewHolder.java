/*
 * Base holder for message list rows that keeps its root view and offers empty bind and recycle
 * hooks for subclasses to override.
 */
package app.message.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.events.Marker;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;

    public BaseViewHolder(View view) {
        super(view);
        this.itemView = view;
    }

    public void bind(Marker marker) {
    }

    public void recycle() {
    }
}
