/*
 * Sends UI callbacks to the object the holder wraps. For the scan presenter, applyScanStep reports
 * which step's constraints were relaxed and then resets the scan result. For the appointments
 * fragment, the list callbacks log analytics clicks and then do one of four things: offer map or
 * dialer apps for a past visit, open the practice screen, start booking, or confirm a
 * cancellation. The slot, pending, header and dismissal callbacks do nothing.
 */
package app.scan5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity;
import com.h43.jalrarix.ui.practice.PracticeActivity;

import analytics.AnalyticsEventTracker;
import app.dental.NameOnlyEvent;
import app.home.AppointmentListener;
import app.home.AppointmentsFragment;
import app.home.CancelAppointmentListener;
import app.appointment.model.Appointment;
import app.appointment.model.AppointmentOffice;
import app.appointment.model.AppointmentSlot;
import appointments.PendingAppointment;
import booking.BookingExtras;
import androidx.appcompat.app.AlertDialog;
import app.ui3.BindingFragment;
import app.ui3.IntentExtrasAction;
import app.model.PatientIdentity;
import app.args.BundleArgs;
import app.scan.ui3.IntHasher;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.tutorial2.ScanFlowPresenter;

/**
 * The app's side of a holder whose target depends on the constructor used: the scan presenter
 * (applyScanStep), the appointments fragment (appointment callbacks) or a view. Each method casts
 * target to the one type it expects, so calling it on a holder built another way throws
 * ClassCastException.
 */
public final class ScanAssistHolder implements AppointmentListener, app.home.SlotActions {
    /**
     * The one-argument constructor sets this to the same object as root, and the layout
     * constructor sets it to the child view. It stays null with the no-argument constructor.
     */
    public Object target;
    /** The view a one-view binding is built on (NotificationAdapter, TwoLineViewHolder read it). */
    public Object root;

    /**
     * IntHasher.ordinal maps step to an index. Indices 0, 1 and 2 send the occlusal, open or close
     * ConstraintsRelaxed event, but only when the presenter currently has a view. Any other index
     * sends nothing.
     */
    public void applyScanStep(int step) {
        int stepIndex = IntHasher.ordinal(step);
        ScanPresenter scanPresenter = (ScanPresenter) this.target;
        if (stepIndex == 0) {
            ScanFlowPresenter scanFlowPresenter = scanPresenter.getView();
            if (scanFlowPresenter != null) {
                scanFlowPresenter.sendEvent(
                        new NameOnlyEvent("ScanAssistOcclusalStepConstraintsRelaxed"));
            }
        } else {
            ScanFlowPresenter closePresenter;
            if (stepIndex == 1) {
                ScanFlowPresenter openPresenter = scanPresenter.getView();
                if (openPresenter != null) {
                    openPresenter.sendEvent(
                            new NameOnlyEvent("ScanAssistOpenStepConstraintsRelaxed"));
                }
            } else if (stepIndex == 2
                    && (closePresenter = scanPresenter.getView()) != null) {
                closePresenter.sendEvent(
                        new NameOnlyEvent("ScanAssistCloseStepConstraintsRelaxed"));
            }
        }
        // This runs for every index and whether or not a view is attached, so the logger is always
        // marked and the result state cleared to null.
        scanPresenter.csvLogger.marked = true;
        scanPresenter.resultState.mutableState.setValue(null);
    }

    /**
     * Puts one object into both fields, so code reading either target or root gets the presenter,
     * fragment or view passed in.
     */
    public ScanAssistHolder(Object obj) {
        this.target = obj;
        this.root = obj;
    }

    /**
     * Both fields stay null until they are assigned directly.
     */
    public ScanAssistHolder() {
    }

    /**
     * Here the two fields differ: root holds the enclosing layout and target the view inside it.
     */
    public ScanAssistHolder(ConstraintLayout constraintLayout, View view) {
        this.target = view;
        this.root = constraintLayout;
    }

    @Override
    public void onPastAppointmentClicked(Appointment appointment) {
        int defaultTab = AppointmentsFragment.DEFAULT_TAB;
        AppointmentsFragment fragment = (AppointmentsFragment) this.target;
        AnalyticsEventTracker.notifyClick("Appointment", "PastAppointmentDetailsClicked", "ButtonClicked", fragment.getAnalytics().listeners);
        AppointmentOffice appointmentOffice = appointment.getOffice();
        String phoneNumber = appointmentOffice.getPhoneNumber();
        List candidates = CollectionsKt.createListBuilder();
        String address = appointmentOffice.getAddress();
        Intent chooser = null;
        // The geo:0,0?q= form asks a maps app to search for the text rather than go to fixed
        // coordinates.
        Intent mapIntent = address != null ? new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + address)) : null;
        if (mapIntent != null) {
            candidates.add(mapIntent);
        }
        Intent dialIntent = phoneNumber != null ? new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)) : null;
        if (dialIntent != null) {
            candidates.add(dialIntent);
        }
        List actions = CollectionsKt.build(candidates);
        if (!actions.isEmpty()) {
            // The first intent becomes the chooser's target. For example, with both an address and
            // a phone number, the map intent is the target and the dial intent is added as an
            // extra initial choice.
            chooser = Intent.createChooser((Intent) CollectionsKt.first(actions), null);
            if (actions.size() > 1) {
                List intents = actions.subList(1, actions.size());
                chooser.putExtra(
                        "android.intent.extra.INITIAL_INTENTS",
                        (Parcelable[]) intents.toArray(new Intent[0]));
            }
        }
        if (chooser != null) {
            fragment.startActivity(chooser);
        }
    }

    @Override
    public void onPendingSelected(PendingAppointment pendingAppointment) {}

    @Override
    public void onSlotSelected(AppointmentSlot appointmentSlot) {}

    // The appointments list shows every day open with all its slots (AppointmentListConfig), so
    // a day's title and its action button have nothing to open there, as picking a slot does not.
    @Override
    public void onHeaderClick(app.appointment.model.AppointmentSlots slots) {}

    @Override
    public void onActionClick(app.appointment.model.AppointmentSlots slots) {}

    @Override
    public void onPendingDismissed(PendingAppointment pendingAppointment) {}

    @Override
    public void onDismissed() {}

    @Override
    public void onPracticeClicked() {
        int defaultArg = BindingFragment.DEFAULT_ARG2;
        AppointmentsFragment fragment = (AppointmentsFragment) this.target;
        PatientIdentity patientIdentity = fragment.getPatient();
        Context requireContext = fragment.requireContext();
        IntentExtrasAction intentExtrasAction = new IntentExtrasAction(false, null, 1);
        Intent intent = new Intent(requireContext, PracticeActivity.class);
        BundleArgs.put(intent, patientIdentity);
        intentExtrasAction.invoke(intent);
        requireContext.startActivity(intent);
    }

    @Override
    public void onNextAppointmentAction(Appointment appointment) {
        int actionIndex = appointment.getAppointmentToBookType() != 0 ? 1 : 0;
        AppointmentsFragment fragment = (AppointmentsFragment) this.target;
        if (actionIndex != 0) {
            // actionIndex is only ever 0 or 1, so this inner test holds whenever the outer one
            // does.
            if (actionIndex == 1) {
                int defaultTab = AppointmentsFragment.DEFAULT_TAB;
                AnalyticsEventTracker.notifyClick("Appointment", "ScheduleNextAppointmentClicked", "ButtonClicked", fragment.getAnalytics().listeners);
                BookingExtras bookingExtras = new BookingExtras(12, appointment);
                PatientIdentity patientIdentity = fragment.getPatient();
                Context context = fragment.requireContext();
                // Unlike the practice screen, this intent carries BookingExtras(12, appointment),
                // so the booking activity receives the appointment being followed up.
                IntentExtrasAction intentExtrasAction = new IntentExtrasAction(false, bookingExtras, 1);
                Intent intent = new Intent(context, AppointmentBookingActivity.class);
                BundleArgs.put(intent, patientIdentity);
                intentExtrasAction.invoke(intent);
                context.startActivity(intent);
            }
        } else {
            int defaultTab = AppointmentsFragment.DEFAULT_TAB;
            AnalyticsEventTracker.notifyClick("Appointment", "CancelNextAppointmentClicked", "ButtonClicked", fragment.getAnalytics().listeners);
            // Formats the appointment date with ALERT_DATE_FORMAT and passes it as the only
            // argument of the message string. Arrays.copyOf just copies the one-element array.
            String message = String.format(fragment.getString(2132017310), Arrays.copyOf(new Object[]{app.tooth.support.DateFormatHolder.ALERT_DATE_FORMAT.format(appointment.getDate())}, 1));
            // The negative button runs CancelAppointmentListener for this fragment and
            // appointment. The positive button gets DialogClickListener built with 3 and the
            // fragment.
            new AlertDialog.Builder(fragment.requireContext()).setTitle(2132017313).setMessage(message)
                    .setNegativeButton(2132017314, new CancelAppointmentListener(fragment, 0, appointment))
                    .setPositiveButton(2132017311, new app.camera3.DialogClickListener(3, fragment)).show();
        }
    }
}
