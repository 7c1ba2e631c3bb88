/*
 * Common base for every row holder in this list: it keeps the inflated root view so subclasses can
 * reach its context, and its bind ignores the item unless a subclass overrides it.
 */
package app.ui.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import agenda.item.Event;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public BaseViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    public void bind(Event item) {
    }
}
