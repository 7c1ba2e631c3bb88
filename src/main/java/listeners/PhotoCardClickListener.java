package listeners;

import app.appointment.model.Notification;
import app.ui.notifications.Listener;
import app.ui.patient.ExpandableCardViewHolder;

/**
 * The listener of the event list inside a patient info card (ExpandableCardViewHolder, kind 15):
 * a row click goes to the card's dispatcher as ActionCellViewHolder's list does
 * (ActionDispatcher.onEventClicked); the rows of this list have no action of their own. Kind 15 is
 * the only kind any caller passes.
 */
public final class PhotoCardClickListener implements Listener {
    public final int kind;
    public final ExpandableCardViewHolder holder;

    public PhotoCardClickListener(int kind, ExpandableCardViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onEventClicked(int eventId) {
        holder.callbacks.onEventClicked(eventId);
    }

    @Override
    public void onActionClicked(Notification item) {
    }
}
