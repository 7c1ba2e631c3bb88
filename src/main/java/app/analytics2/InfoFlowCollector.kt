package app.analytics2

import app.collect.ScreenStateCollector
import app.settings2.DeviceSettings
import kotlinx.coroutines.CoroutineScope

class InfoFlowCollector(private val owner: AnalyticsTracker) : suspend (CoroutineScope) -> Unit {
    // The collected flow never completes, so this never returns.
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless appEnv is a DeviceSettings.
        val repository = owner.appEnv as DeviceSettings
        repository.currentEnvSource.collect(ScreenStateCollector(6, owner))
    }
}
