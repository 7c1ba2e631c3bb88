package app.ui2

import com.h43.scanlib.ui.view.RecordButton
import talnonix.CaptureState

/** Sets the record button's capture state, as RecordStateAction calls it. */
fun RecordButton.setState(value: CaptureState) {
    state = value
}
