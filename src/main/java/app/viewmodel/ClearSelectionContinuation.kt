/*
 * Closes the before/after screen by posting a CloseResult event.
 */
package app.viewmodel

import app.events.CloseResult
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel

internal suspend fun BeforeAfterViewModel.clearSelection() {
    postEvent(CloseResult)
}
