package app.util

import app.model.IState
import com.google.android.material.progressindicator.CircularProgressIndicator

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
