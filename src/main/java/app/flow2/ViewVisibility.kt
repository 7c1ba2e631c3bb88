package app.flow2

import android.view.View
import androidx.core.view.isVisible

/** Shows or hides the view (PracticeScreen hides the call button with it). */
fun View.visibility(visible: Boolean) {
    isVisible = visible
}
