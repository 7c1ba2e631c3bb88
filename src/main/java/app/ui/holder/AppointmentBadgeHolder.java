/*
 * Binds one of four small appointment rows, choosing the layout binding through its constructor.
 * Each constructor records a kind from 0 to 3 and keeps its binding as an Object. bind() then
 * casts both state and binding to the pair that matches that kind. Kind 0 shows an appointment
 * summary with patient, type, duration badge and description. Kinds 1 and 2 show one of two
 * messages depending on an error flag. Kind 3 shows one of four messages picked from a count.
 */
package app.ui.holder;

import app.appointment.model.Appointment;
import app.scan.ui3.IntHasher;
import app.util.Dispatcher;
import app.util.ScanImageBinding;

import agenda.item.AppointmentState;
import agenda.item.CountState;
import app.appointment.model.Description;
import agenda.item.NextState;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge;

import dialog.DialogHandle;

import kotlin.Unit;

import layouts.ItemScanRowBinding;

import resources.cache.UnreachableBranchException;

public final class AppointmentBadgeHolder extends BaseHolder {

  /**
   * Set only by the constructor that ran. It tells bind() which state class to cast to and which
   * binding class the binding field holds.
   */
  public final int kind;
  /**
   * Stored untyped because it can be any of four binding classes, and it is cast back in bind()
   * according to kind.
   */
  public final Object binding;

  public AppointmentBadgeHolder(ItemScanRowBinding binding) {
    super((ConstraintLayout) binding.root);
    this.kind = 0;
    this.binding = binding;
  }

  public AppointmentBadgeHolder(Dispatcher binding) {
    super((ConstraintLayout) binding.primary);
    this.kind = 1;
    this.binding = binding;
  }

  public AppointmentBadgeHolder(ScanImageBinding binding) {
    super((FrameLayout) binding.root);
    this.kind = 2;
    this.binding = binding;
  }

  public AppointmentBadgeHolder(DialogHandle binding) {
    super((FrameLayout) binding.root);
    this.kind = 3;
    this.binding = binding;
  }

  /**
   * The caller must set state to the class expected for this kind; a state of another class fails
   * the cast with ClassCastException. A null state returns early and leaves the views showing
   * whatever the previous bind wrote.
   */
  @Override public final void bind() {
    String text;
    switch (kind) {
      case 0:
        Description appointmentsDescription = (Description) state;

        if (appointmentsDescription == null) {
          return;
        }

        Appointment description = appointmentsDescription.appointmentDescription;

        if (description == null) {
          return;
        }

        ItemScanRowBinding binding = (ItemScanRowBinding) this.binding;

        ActionTwoLineCellBadge cell = (ActionTwoLineCellBadge) binding.badgeCell;

        Context context = ((ConstraintLayout) binding.root).getContext();

        // The uptext resource is a format string that takes the patient name as its single
        // argument.
        cell.setUptext(String.format(context.getString(2132017321),
            description.getInformation().getPatientName()));

        ((ActionTwoLineCellBadge) binding.badgeCell)
            .setSubtext(description.getInformation().getType());

        Number minutes = description.getInformation().getDurationInMinute();

        // unit records whether a duration was written. When minutes is null the badge is set to an
        // empty string, so a recycled row does not keep another appointment's duration. For
        // example, 45 minutes is passed to the badge format string as the int 45.
        Unit unit = null;
        if (minutes != null) {
          Context context1 = ((ConstraintLayout) binding.root).getContext();
          ((ActionTwoLineCellBadge) binding.badgeCell)
              .setBadge(String.format(context1.getString(2132017317),
                  minutes.intValue()));
          unit = Unit.INSTANCE;
        }

        if (unit == null) {
          ((ActionTwoLineCellBadge) binding.badgeCell).setBadge("");
        }

        ((TextView) binding.descriptionText)
            .setText(description.getInformation().getDescription());
        return;
      case 1:
        AppointmentState appointmentStatus = (AppointmentState) state;

        if (appointmentStatus == null) {
          return;
        }

        Dispatcher status = (Dispatcher) this.binding;

        TextView error = (TextView) status.secondary;

        int resId;

        // The error flag only chooses between two string resources. The label is rewritten on
        // every bind.
        if (appointmentStatus.error) {
          resId = 2132017318;
        } else {
          resId = 2132017323;
        }
        error.setText(((ConstraintLayout) status.primary).getContext().getString(resId));
        return;
      case 2:
        NextState nextStatus = (NextState) state;

        if (nextStatus == null) {
          return;
        }

        ScanImageBinding scan = (ScanImageBinding) this.binding;

        TextView textView = (TextView) scan.label;

        int textId;

        if (nextStatus.error) {
          textId = 2132017319;
        } else {
          textId = 2132017324;
        }
        textView.setText(((FrameLayout) scan.root).getContext().getString(textId));
        return;
      default:
        CountState infoState = (CountState) state;

        if (infoState == null) {
          return;
        }
        DialogHandle infoBinding = (DialogHandle) this.binding;
        Context  ctx = ((FrameLayout) infoBinding.root).getContext();

        // The count is reduced by IntHasher.ordinal to one of four cases, each with its own
        // string. Any other result throws UnreachableBranchException instead of leaving the label
        // unchanged.
        switch (IntHasher.ordinal(infoState.getCount())) {
          case 0:
            text = ctx.getString(2132017328);
            break;
          case 2:
            text = ctx.getString(2132017298);
            break;
          case 3:
            text = ctx.getString(2132017326);
            break;
          case 1:
            text = ctx.getString(2132017322);
            break;
          default:
            throw new UnreachableBranchException(false);
        }
        ((TextView) infoBinding.label).setText(text);
        return;
    }
  }
}
