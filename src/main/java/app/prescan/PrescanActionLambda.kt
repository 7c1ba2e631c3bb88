/*
 * Wraps one PrescanActivity operation as a zero-argument callback, picked by the integer action
 * code given at construction. Code 0 builds a VideoPreviewAdapter from the activity's settings
 * callback. Codes 1 to 5 perform side effects and return Unit. Any other code returns the
 * activity's patient identity.
 */
package app.prescan

import app.ui3.BaseActivity2 as CoroutineActivity
import app.flow2.ShowExitDialogCoroutine
import app.video.VideoPreviewAdapter
import ui.widgets.ToggleState
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import com.h43.jalrarix.ui.prescan.PrescanActivity

class PrescanActionLambda(
    val activity: PrescanActivity,
    val action: Int
) :
    Function0<Any?> {

    override fun invoke(): Any? {
        when(action){
            0 -> return VideoPreviewAdapter(activity.settingsCallback)
            1 -> {
                // Action 1 queues the exit dialog once through collectFlow; action 5 shows it directly.
                val presenter = activity.presenter
                (presenter.host as CoroutineActivity).collectFlow(ShowExitDialogCoroutine(presenter))
                return Unit
            }
            // The view model delegate's value is cast to ConnectedViewModel, so any other type
            // throws ClassCastException.
            2 -> {
                (activity.viewModelDelegate.value as ConnectedViewModel).setConnected(false)
                return Unit
            }
            3 -> {
                // StartPlaybackCoroutine hands this code to MediaHelper.play as its callback, so
                // the ON state it set becomes OFF here.
                activity.binding.soundView.state = ToggleState.OFF
                return Unit
            }
            4 -> {
                activity.pendingAction = null
                return Unit
            }
            5 -> {
                val presenter = activity.presenter
                presenter.showExitDialog()
                return Unit
            }
            else -> return activity.getPatientIdentity()
        }
    }
}
