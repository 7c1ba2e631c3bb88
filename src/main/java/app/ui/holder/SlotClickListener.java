/*
 * Handles clicks on an appointment cell for its owning holder. Kind 0 passes the appointment to
 * the owner's onDetails, and any other kind passes it to onCancel. The callback is read from the
 * owner at click time, and a null callback makes the click do nothing.
 */
package app.ui.holder;

import android.view.View;

import app.appointment.model.Appointment;

import kotlin.jvm.functions.Function1;

public final class SlotClickListener implements View.OnClickListener {

  public final int kind;
  public final AppointmentCellHolder owner;
  public final Appointment item;

  public SlotClickListener(AppointmentCellHolder owner, Appointment item, int kind) {
    this.kind =  kind;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onClick(View it) {
    Function1 callback;

    switch (kind) {
      case 0:
        callback = owner.onDetails;
        if (callback != null) {
          callback.invoke(item);
        }
        return;
      default:
        callback = owner.onCancel;
        if (callback != null) {
          callback.invoke(item);
        }
        return;
    }
  }
}
