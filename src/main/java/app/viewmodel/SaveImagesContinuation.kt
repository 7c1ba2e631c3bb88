package app.viewmodel

import android.net.Uri
import app.events.Share
import app.insights.InsightEvent
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import kotlinx.coroutines.delay

private suspend fun BeforeAfterViewModel.saveImages() {
    try {
        // savingState stays false while saving and is restored to true in finally, even on
        // failure.
        savingState.value = false
        val extracted = beforeAfterRepository.storeImage(patient).unwrap()
        val uri = extracted as Uri?
        if (uri != null) {
            postEvent(Share(uri))
            insightsRepository.processInsightAction(
                patient,
                InsightEvent.Action.Share.ShareBeforeAfter
            )
            // Keeps savingState false for shareDelay after the share event.
            delay(shareDelay)
        }
    } finally {
        savingState.value = true
    }
}
