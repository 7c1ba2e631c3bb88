/*
 * Base RecyclerView holder for timeline rows: it keeps the row's root view, and each subclass must
 * bind a TimelineItem and later undo that binding in unbind.
 */
package app.message.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.di.TimelineItem;

public abstract class BaseMessageHolder extends RecyclerView.ViewHolder {

    public final View rootView;

    public abstract void bind(TimelineItem item);

    public abstract void unbind();

    public BaseMessageHolder(View view) {
        super(view);
        this.rootView = view;
    }
}
