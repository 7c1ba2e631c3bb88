package app.sync

import com.github.salomonbrys.kodein.KodeinGraph
import app.model.Patient
import app.storage.FailedStep
import app.storage.StorageConfig
import app.storage.SuccessfulStep
import com.github.salomonbrys.kodein.i_2
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.j_2

class ApplicationEventHandler(kodein: KodeinGraph) : j_2 {

    val kodein: i_2 = kodein

    private val applicationListener: StepStateProvider = kodein.instance()

    val store: StorageConfig = kodein.instance()
    private val notifier: AlarmScheduler = kodein.instance()

    suspend fun handleItem(item: Patient) {

        // Step state is looked up by the backing account, not by the patient itself.
        val accountId = item.backingAccount

        val localStepState = applicationListener.getStepState(accountId)

        // Successful and failed steps both schedule from their source; any other state schedules
        // nothing.
        when (localStepState) {

            is SuccessfulStep -> notifier.schedule(localStepState.source)

            is FailedStep -> notifier.schedule(localStepState.source)

            else -> {}

        }
    }

    override fun x0(): i_2 = kodein
}
