package app.util

import app.model.IState
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The box of the ongoing badges cell that holds the badges, a FlexboxLayout in its layout. */
val OngoingBadgesBinding.flexbox: FlexboxLayout
    get() = badges as FlexboxLayout

/**
 * Shows one ongoing operation on a sync-state badge: its progress when known, else an
 * indeterminate spin.
 */
fun CircularProgressIndicator.bindData2(state: IState) {
    val progress = state.progress
    isIndeterminate = progress == null
    if (progress != null) {
        setProgressCompat(progress, false)
    }
}
