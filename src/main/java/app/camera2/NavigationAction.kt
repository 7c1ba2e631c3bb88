/*
 * Action bound to the owning step host. Kind 0 goes through the activity's back-press dispatcher;
 * any other kind dispatches a TimedEventB built from the current step, equipment and treatment
 * device.
 */
package app.camera2

import callback.Action
import app.tutorial2.TimedEventB

class NavigationAction(private val owner: StepHostFragment, private val kind: Int) : Action {

     override fun invoke() {
        val host = owner
        when (kind) {
            0 -> host.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {host.step?.stepsHelper?.dispatch(TimedEventB(
                host.step!!.currentStep,
                host.step!!.equipment,
                host.step!!.treatmentDevice
            ))
            }


        }

    }
}
