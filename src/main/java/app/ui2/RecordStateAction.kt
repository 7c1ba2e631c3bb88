/*
 * Callback for SettingsFragment that always returns Unit. Mode 0 restores the idle controls once
 * capture finishes. Any other mode sets the camera facing from a Boolean and rebinds the camera in
 * the fragment's lifecycleScope.
 */
package app.ui2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.h43.scanlib.ui.view.RecordButton
import kotlinx.coroutines.launch
import talnonix.CaptureState

class RecordStateAction(
    val owner: SettingsFragment,
    val mode: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when(mode){
            0 -> {
                // Every other capture state is ignored.
                if(value == CaptureState.FINISHED){
                    owner.controls?.apply {
                        (this.switchButton as ImageButton).visibility = View.VISIBLE
                        (this.recordButton as RecordButton).setState(
                            CaptureState.READY
                        )
                        (hintText as TextView).visibility = View.GONE
                    }
                }
            }
            else -> {
                // The value must be a Boolean; null or another type throws. It is stored negated,
                // so true leaves isFrontCamera false.
                owner.isFrontCamera = !(value as Boolean)
                owner.lifecycleScope.launch {
                    owner.bindCamera()
                }
            }
        }
        return Unit
    }
}
