/*
 * Lets the slot list ask which slot is selected, how many slots a day shows, and whether a day is
 * expanded.
 */
package app.ui.holder;

import app.appointment.model.AppointmentSlot;
import app.appointment.model.AppointmentSlots;

public interface SlotPolicy {

  boolean isSlotSelected(AppointmentSlot slot);

  int getVisibleSlotCount(AppointmentSlots slotsDescription);

  boolean isExpanded(AppointmentSlots data);
}
