/*
 * Serves as a shared callback for the BeforeAfterInfo fragment, and uiActionEvent picks its
 * behaviour. Mode 0 casts the value to CancelAppointmentState and reports the result in the open
 * dialog. Any other mode casts the value to Patient and relabels the app bar. BeforeAfterInfo
 * registers mode 0 on eventLiveData and mode 1 on patient, so each cast holds only for the
 * LiveData that instance observes.
 */
package app.home

import app.appointment.CancelAppointmentState
import ui.widgets.DialogBuilder
import com.h43.jalrarix.ui_kit.setLabel
import app.model.GuardianAccount
import app.model.Patient

class AppointmentAdapter(private val extra: BeforeAfterInfo, private val uiActionEvent: Int) :

    (Any?) -> Unit {

    override fun invoke(p1 : Any?) {

        val `this` = extra

        when (uiActionEvent) {

            0 -> {

                // A value of another type throws ClassCastException here, and Idle does nothing.
                when (p1 as CancelAppointmentState) {

                    CancelAppointmentState.Failure -> {

                        val builder = DialogBuilder(`this`.requireContext())

                        builder.titleRes = 2132017312

                        builder.setIcon(2131231070, null, null)

                        val contentView = builder.buildContentView()

                        `this`.dialogHandle?.setContent(contentView)

                        // Both outcomes replace the content of a dialog already held in
                        // dialogHandle and close it after 1500 ms; when dialogHandle is null the
                        // result is never shown.
                        `this`.dialogHandle?.dismissDelayed(null, 1500L)

                    }

                    CancelAppointmentState.Success -> {

                        val builder = DialogBuilder(`this`.requireContext())

                        builder.titleRes = 2132017309

                        builder.setSuccessIcon()

                        val contentView = builder.buildContentView()

                        `this`.dialogHandle?.setContent(contentView)

                        `this`.dialogHandle?.dismissDelayed(null, 1500L)

                    }

                    CancelAppointmentState.Idle -> {
                    }

                }

            }

            else -> {
                val patient = p1 as Patient
                val appBar = `this`.binding?.appBar

                // A patient whose backingAccount is GuardianAccount2 gets a formatted label
                // containing their first name, and every other patient gets a fixed string; with
                // no binding the label is skipped.
                appBar?.setLabel(
                    if (patient.backingAccount is app.model.GuardianAccount2)
                        String.format(`this`.getString(2132017327), patient.firstName)
                    else
                        `this`.requireContext().getString(2132017329)
                )

            }

        }

    }

}
