/*
 * Animator callback that, by stateIndex, starts the button's finish animator set or sets it to
 * finished, finishing, in progress or, for any other index, ready.
 */
package talnonix

import android.animation.Animator
import com.h43.scanlib.ui.view.RecordButton

class RecordStateListener(val button: RecordButton, val stateIndex: Int) : (Animator) -> Unit
{
    override fun invoke(animator: Animator) {
        when(stateIndex) {
            0 -> button.finishAnimatorSet.start()
            1 -> button.state = CaptureState.FINISHED
            2 -> button.state = CaptureState.FINISHING
            3 -> button.state = CaptureState.IN_PROGRESS
            else -> button.state = CaptureState.READY
        }
    }
}
