/*
 * Runs one of several screen actions chosen by mode each time it is invoked: opening a file or
 * picture picker, posting a state or navigation event to the view model, going back, or returning
 * a value such as the patient id.
 */
package app.message.ui

import com.h43.jalrarix.ui.message.MessageDoctorActivity
import app.events.GoToPatientCardNav
import app.events.GoToQuickReplies
import app.events.Dashboard
import app.events.ReadyState
import app.events.IdleState
import app.events.SaveState
import app.util3.TextSpans
import app.action2.ImportExternalFile
import app.action2.ImportExternalPicture
import app.milestone.FormatEntry

class MessageDoctorActionLambda(val activity: MessageDoctorActivity, val mode: Int) : Function0<Any?> {
    /**
     * Action branches yield Unit; modes 8, 12, 13 and the fallback yield a value, so callers rely
     * on the mode they built.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val model = activity.viewModel
            val list = listOf(FormatEntry("*/*"))
            model.launchPicker(ImportExternalFile(list))
            Unit
        }

        1 -> {
            activity.viewModel.launchPicker(ImportExternalPicture(2))
            Unit
        }

        2 -> {
            activity.viewModel.launchPicker(ImportExternalPicture(1))
            Unit
        }

        3 -> {
            activity.viewModel.postEvent(SaveState.INSTANCE)
            Unit
        }

        4 -> {
            val viewModel = activity.viewModel
            viewModel.analytics.trackPatientCardOpened()
            viewModel.postEvent(GoToPatientCardNav(viewModel.userId))
            Unit
        }

        5 -> {
            val viewModel = activity.viewModel
            viewModel.analytics.trackPatientCardOpened()
            viewModel.postEvent(GoToPatientCardNav(viewModel.userId))
            Unit
        }

        6 -> {
            // The dispatcher lets registered back callbacks take the press before the default
            // behaviour.
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }

        7 -> {
            activity.viewModel.postEvent(IdleState.INSTANCE)
            Unit
        }

        // Gives -1 when the intent has no patient id extra.
        8 -> activity.intent.getIntExtra("com.h43.jalrarix.ui.message.PATIENT_ID", -1)

        9 -> {
            activity.viewModel.postEvent(ReadyState.INSTANCE)
            Unit
        }

        10 -> {
            val viewModel = activity.viewModel
            viewModel.analytics.trackQuickRepliesOpened()
            // the replies of the conversation's patient (userId, the one its messages are read for)
            viewModel.postEvent(GoToQuickReplies(viewModel.userId))
            Unit
        }

        11 -> {
            activity.viewModel.postEvent(Dashboard.INSTANCE)
            Unit
        }

        12 -> activity.patientId

        13 -> activity.viewModelParameters()

        else -> {
            // Any other mode, negative ones included, builds styled text from two string
            // resources, passing the later-fetched string first.
            val string = activity.getString(2132018675)
            TextSpans.create(activity.getString(2132018676), string)
        }
    }
}
