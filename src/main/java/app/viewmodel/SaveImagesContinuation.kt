/*
 * Stores the patient's image; when a Uri comes back it posts Share, records the share milestone
 * and waits shareDelay.
 */
package app.viewmodel

import android.net.Uri
import app.events.Share
import app.milestone.Milestone
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import kotlinx.coroutines.delay

internal suspend fun BeforeAfterViewModel.saveImages() {
    try {
        savingState.value = false
        // A failed store yields null here, which skips the share.
        val extracted = repository.storeImage(patient).getOrNull()
        val uri = extracted as Uri?
        if (uri != null) {
            postEvent(Share(uri))
            achievementStore.processInsightAction(
                patient,
                Milestone.Progress.Activity2.ShareBeforeAfter
            )
            delay(shareDelay)
        }
    } finally {
        // Also runs on failure or cancellation, so savingState is set back to true on every exit.
        savingState.value = true
    }
}
