/*
 * Sends a click on a slot-list day to the holder's SlotActions. Kind 0 calls onHeaderClick with
 * the stored AppointmentSlots, and any other kind calls onActionClick.
 */
package app.ui.holder;

import android.view.View;

import app.appointment.model.AppointmentSlots;
import app.home.SlotActions;

public final class ActionClickListener implements View.OnClickListener {

  public final int kind;
  public final SlotListHolder holder;
  public final AppointmentSlots item;

  public ActionClickListener(SlotListHolder holder, AppointmentSlots item, int kind) {
    this.kind = kind;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onClick(View it) {
    // The callbacks are read from the holder when the click happens, not when the listener is
    // built.
    switch (kind) {
      case 0:
        ((SlotActions) holder.callbacks.value).onHeaderClick(item);
        return;
      default:
        ((SlotActions) holder.callbacks.value).onActionClick(item);
        return;
    }
  }
}
