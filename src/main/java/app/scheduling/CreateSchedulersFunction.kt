/*
 * Assembles the two schedulers returned to WorkManager. The first is backed by the platform job
 * scheduler and built from the context, database and configuration. The second is a greedy
 * scheduler that shares the same processor and task executor. Building the list also enables
 * SystemJobService as a side effect.
 */
package app.scheduling

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.util.ConstraintTrackerWrapper
import app.util.ServiceComponents
import app.work.WorkLogger

/**
 * Builds the schedulers used by WorkManager: the job-scheduler based one and the greedy one.
 */
object CreateSchedulersFunction :
    (Context, Configuration, TaskExecutor, WorkDatabase, Trackers, Processor) -> List<Scheduler> {
    override fun invoke(
        context: Context,
        configuration: Configuration,
        taskExecutor: TaskExecutor,
        database: WorkDatabase,
        trackers: Trackers,
        processor: Processor
    ): List<Scheduler> {
        val systemJobScheduler = JobSchedulerScheduler(context, database, configuration)
        // The service component is enabled in the same call that builds the scheduler, so every
        // caller that receives this list also has SystemJobService turned on.
        ServiceComponents.enableService(context, SystemJobService::class.java, true)
        WorkLogger.logger().debug(Billing.TAG, "Created SystemJobScheduler and enabled SystemJobService")
        // The job-scheduler one comes first and the greedy one second. The greedy one gets a
        // ConstraintTrackerWrapper built from the same processor and executor, so both work
        // through one shared Processor.
        return listOf<Scheduler>(
            systemJobScheduler,
            GreedyScheduler(
                context,
                configuration,
                trackers,
                processor,
                ConstraintTrackerWrapper(processor, taskExecutor, false, 3),
                taskExecutor
            )
        )
    }
}
