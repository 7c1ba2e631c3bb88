/*
 * Fills one appointment cell from an AppointmentItem state. It maps the appointment's status to an
 * AppointmentStatus, which supplies the badge label, the badge tint and the optional action
 * button. It then writes the dentist, office, patient, type, date and time into the
 * TutorialController binding. Two click listeners route back to the constructor's callbacks: the
 * cell body to onDetails and the action button to onCancel.
 */
package app.ui.holder;

import app.appointment.model.Appointment;
import app.scan.ui3.IntHasher;
import app.stream.TutorialController;
import app.tooth.support.BuildCompat;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;

import app.appointment.model.AppointmentItem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import click.SimpleClickListener;

import androidx.core.content.ContextCompat;

import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge;

import kotlin.jvm.functions.Function1;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;

import kotlin.Unit;

import resources.cache.UnreachableBranchException;

import androidx.core.view.ViewCompat;

public final class AppointmentCellHolder extends BaseHolder {

  public final TutorialController binding;
  /**
   * Invoked by SlotClickListener of kind 1 from the action button, with the bound Appointment as
   * argument; it may be null, in which case the click does nothing.
   */
  public final Function1 onCancel;
  /**
   * Invoked by SlotClickListener of kind 0 when the cell body is clicked; it may be null.
   */
  public final Function1 onDetails;
  /**
   * A short-style time formatter in the default locale, created once per holder and used for the
   * time line.
   */
  public final DateFormat timeFormat;

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public AppointmentCellHolder(TutorialController binding,
      Function1 onCancel, Function1 onDetails) {

    super((ConstraintLayout) binding.currentStep);
    this.binding = binding;
    this.onCancel = onCancel;
    this.onDetails = onDetails;
    DateFormat utc = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
    // 3 is DateFormat.SHORT, so times come out in the locale's short form without seconds.
    this.timeFormat = DateFormat.getTimeInstance(3);
  }

  @Override
  public final void bind() {
    ((Button) binding.primaryJob).setEnabled(enabled);
    ((View) binding.allowedSteps).setEnabled(enabled);

    AppointmentItem appointmentItem = (AppointmentItem) state;

    if (appointmentItem == null) {
      return;
    }

    Appointment appointment = appointmentItem.appointment;

    if (appointment == null) {
      return;
    }

    // Extract appointment status
    AppointmentStatus status;

    // Ordinal 0 splits on getUpcoming into CONFIRMED, which is the only status with an action, or
    // CONFIRMED_NOT_TAKEN. Ordinal 1 throws, because pending appointments must not reach this
    // holder. Ordinals 2 to 4 map directly, and any other value throws UnreachableBranchException.
    switch (IntHasher.ordinal(appointment.getStatus())) {

      case 0:
        if (appointment.getUpcoming()) {
          status = AppointmentStatus.CONFIRMED;
        } else {
          status = AppointmentStatus.CONFIRMED_NOT_TAKEN;
        }
        break;

      case 1:
        throw new IllegalStateException(
            "should not have received pending status".toString());


      case 2:
        status = AppointmentStatus.CANCELED;
        break;


      case 3:
        status = AppointmentStatus.COMPLETED;
        break;


      case 4:
        status = AppointmentStatus.MISSED;
        break;


      default:
        throw new UnreachableBranchException(false);
    }

    Context ctx = ((ConstraintLayout) binding.currentStep).getContext();

    int statusLabel = status.label;

    View badgeView = ((ActionTwoLineCellBadge) binding.tracker).getBadgeView();
    Unit unit;
    if (badgeView != null) {

      // The badge background is tinted with the status colour resource, resolved as a
      // ColorStateList in the badge's own context.
      int color = status.colorRes;

      int k = BuildCompat.PICKER_STYLE_FLAG;

      ColorStateList colors = ContextCompat.getColorStateList(badgeView.getContext(), color);

      ViewCompat.setBackgroundTintList(badgeView, colors);

      unit = Unit.INSTANCE;
    } else {
      unit = null;
    }

    if (unit == null && badgeView != null) {
      int k1 = BuildCompat.PICKER_STYLE_FLAG;

      badgeView.setBackgroundTintList(null);
    }
    ((ActionTwoLineCellBadge) binding.tracker).setBadge(ctx.getString(statusLabel));

    ((Group) binding.activeSteps).setVisibility(View.VISIBLE);

    ((ImageView) binding.blockingSteps).setVisibility(
        appointment.getOffice().name != null ? View.VISIBLE : View.GONE);

    // Without a dentist name, the name and its icon become INVISIBLE rather than GONE, so they
    // keep their space and the row layout does not shift.
    String dentistFullName  = appointment.getOffice().dentistFullName;

    if (dentistFullName != null) {
      ((TextView) binding.inputPlayers).setVisibility(View.VISIBLE);
      ((ImageView) binding.stepGroups).setVisibility(View.VISIBLE);
      ((TextView) binding.inputPlayers).setText(dentistFullName);
    } else {
      ((TextView) binding.inputPlayers).setVisibility(View.INVISIBLE);
      ((TextView) binding.inputPlayers).setText("N/A");
      ((ImageView) binding.stepGroups).setVisibility(View.INVISIBLE);
    }

    ((TextView) binding.stepPlayers).setVisibility(View.GONE);

    ((ActionTwoLineCellBadge) binding
        .tracker).setSubtext(appointment.getInformation().getType());

    ((ActionTwoLineCellBadge) binding
        .tracker).setUptext(String.format(
        ctx.getString(2132017321),
        appointment.getInformation().getPatientName()));

    Date appointmentDate = appointment.getDate();

    String tz = appointment.getTimeZone();

    // If the date is null, the schedule and time views are not touched and keep their earlier
    // text.
    if (appointmentDate != null) {

      TextView scheduleTime = ((TextView) binding.scope);

      java.text.DateFormat dateFormat = DateUtils2.SHORT_DATE;

      String scheduleText;
      // The shared DateUtils2 formatter is used under its own lock, because java.text.DateFormat
      // instances are not safe for concurrent use.
      synchronized (dateFormat) {
        scheduleText = dateFormat.format(appointmentDate);
      }
      scheduleTime.setText(scheduleText);

      String tzLabel = null;

      // hostLabel and referenceLabel are both the US-English short name of the GMT zone at the
      // current instant. The time gets a space plus hostLabel only when the appointment's tz
      // string differs from that reference. A tz equal to the reference shows the time alone.
      if (tz != null) {

        String hostLabel = (new SimpleDateFormat("zz", Locale.US))
                    .format(Calendar
                        .getInstance(TimeZone.getTimeZone("GMT"), Locale.US)
                        .getTime());

        String referenceLabel = (new SimpleDateFormat("zz", Locale.US))
                    .format(Calendar
                        .getInstance(TimeZone.getTimeZone("GMT"), Locale.US)
                        .getTime());


        String tzBadge = tz;

        if (!tzBadge.equals(referenceLabel)) {

          tzLabel = hostLabel;
        }
      }

      ((TextView) binding.secondaryJob)
          .setText(
              timeFormat
                  .format(appointmentDate) + (tzLabel != null ? ' ' + tzLabel : ""));
    }

    ((TextView) binding.startTimes).setText(appointment.getOffice().name);

    ((View) binding.allowedSteps)
        .setOnClickListener(new SlotClickListener(this, appointment, 0));

    // actionLabel is non-null only for CONFIRMED, which shows the button wired to onCancel. For
    // every other status the button is hidden. Its listener is also replaced by a
    // SimpleClickListener, so a recycled view does not keep a listener bound to an earlier
    // appointment.
    Integer actionStatus = status.actionLabel;

    if (actionStatus != null) {
      int id = actionStatus.intValue();

      ((View) binding.lifecycle).setVisibility(View.VISIBLE);

      ((Button) binding.primaryJob).setText(ctx.getString(id));

      ((Button) binding.primaryJob).setVisibility(View.VISIBLE);

      ((Button) binding.primaryJob)
          .setOnClickListener(new SlotClickListener(this, appointment, 1));
    } else {
      ((View) binding.lifecycle).setVisibility(View.GONE);

      ((Button) binding.primaryJob).setVisibility(View.GONE);

      ((Button) binding.primaryJob)
          .setOnClickListener(new SimpleClickListener(1));
    }
  }
}
