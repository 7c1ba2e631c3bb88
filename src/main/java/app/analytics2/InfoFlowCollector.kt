package app.analytics2

import app.collect.UiEventCollector
import app.environment.DefaultEnvironmentRepository

class InfoFlowCollector(private val owner: AnalyticsTracker) {
    // The collected flow never completes, so this never returns.
    suspend operator fun invoke(): Nothing {
        // Throws ClassCastException unless appEnv is a DefaultEnvironmentRepository.
        val repository = owner.appEnv as DefaultEnvironmentRepository
        repository.updates.collect(UiEventCollector(6, owner))
    }
}
