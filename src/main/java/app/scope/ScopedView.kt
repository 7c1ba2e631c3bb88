package app.scope

import app.di.ViewHost
import app.flow2.ObserveLoader
import app.flow2.StateMappingJob
import kotlinx.coroutines.Job

/**
 * A screen that runs its presenter's jobs in its own lifecycle scope (ViewHost.collectFlow), so
 * they end with the screen: ScanPresenter2 starts its scan observation (ObserveLoader) and each
 * frame's job (StateMappingJob) on it.
 */
interface ScopedView : ViewHost {

    fun launch(job: ObserveLoader): Job = collectFlow { job() }

    fun launch(job: StateMappingJob): Job = collectFlow { job() }
}
