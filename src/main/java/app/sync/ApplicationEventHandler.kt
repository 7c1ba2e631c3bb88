/*
 * Reacts to a patient item by looking up the step state stored under its cache key. When that
 * state is a SuccessfulStep or FailedStep, its source goes to the alarm scheduler. All
 * dependencies are resolved from Kodein at construction. The public store is what
 * ItemBatchProcessor reads to get the items it feeds back into handleItem.
 */
package app.sync

import app.di2.KodeinAwareImpl
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import app.model.Patient
import app.storage.ScanRecord as FailedStep
import app.storage.StorageConfig
import app.storage.Scheduled as SuccessfulStep
import com.github.salomonbrys.kodein.instance

class ApplicationEventHandler(kodein: KodeinAwareImpl) : KodeinAware {

    override val kodein: Kodein = kodein

    private val applicationListener: StepStateProvider = kodein.instance()

    val store: StorageConfig = kodein.instance()
    private val notifier: AlarmScheduler = kodein.instance()

    suspend fun handleItem(item: Patient) {

        val accountId = item.cacheKey

        val localStepState = applicationListener.getStepState(accountId)

        // Any other state leaves the item alone, so no alarm is scheduled.
        when (localStepState) {

            is SuccessfulStep -> notifier.schedule(localStepState.source)

            is FailedStep -> notifier.schedule(localStepState.source)

            else -> {}

        }
    }
}
