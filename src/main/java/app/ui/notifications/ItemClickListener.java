/*
 * Forwards a click on a notification row to the holder's Listener. Kind 0 reports the action with
 * the whole notification, and any other kind reports only the event id. The holder's handler must
 * be a Listener, which is the case for the kind 2 ItemViewHolder that creates these listeners.
 */
package app.ui.notifications;

import android.view.View;

import app.appointment.model.Notification;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final ItemViewHolder holder;
    public final Notification item;

    public ItemClickListener(ItemViewHolder holder, Notification item, int i) {
        this.kind = i;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((Listener) this.holder.handler).onActionClicked(this.item);
                return;
            default:
                ((Listener) this.holder.handler).onEventClicked(this.item.getEventId());
                return;
        }
    }
}
