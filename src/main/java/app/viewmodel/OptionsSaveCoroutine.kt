/*
 * Saves the account's options through the options updater and reports the outcome as an event,
 * keeping the model's loading flag true while the save runs. On failure it records the exception
 * and reloads the options to decide what the failure event carries.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl
import data.OptionsUpdaterImpl
import events.OptionsUpdateFailed
import events.OptionsUpdated

class OptionsSaveCoroutine(
    private val model: OptionsViewModelImpl,
) {
    suspend fun run() {
        val model = this.model
        // The finally block resets this flag on every exit, including the early return when no
        // account is found.
        model.loadingState.value = true
        try {
            val account = model.fetchRecords() ?: return
            val options = model.loadOptions()
            val result = (model.optionsUpdater as OptionsUpdaterImpl).update(account, options)
            if (result.isSuccess) {
                model.postEvent(OptionsUpdated)
            } else {
                result.exceptionOrNull()?.let { model.cacheRepository.recordException(it) }
                val refreshed = model.loadOptions()
                // The flag is true when the reloaded options are missing or their linked-practice
                // flag is set.
                model.postEvent(OptionsUpdateFailed(refreshed == null || refreshed.linkedWithCandidPractice))
            }
        } finally {
            model.loadingState.value = false
        }
    }
}
