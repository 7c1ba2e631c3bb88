/*
 * Loads the task's patient and, when there is one, builds a DemoCapturePresenter from it and the
 * task's scan options. It stores the presenter on the task, starts it and then observes its
 * events.
 */
package playback

import app.flow.toLiveData
import app.scan2.DemoCapturePresenter
import app.ui3.BaseActivity2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ModelLoadCoroutine(private val task: ScheduledTask) : suspend (CoroutineScope) -> Unit {
    /** The form ScheduledTask.start creates it in (task and a null completion), to hand it to launchWhenCreated. */
    constructor(task: ScheduledTask, completion: Continuation<*>?) : this(task)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Without a patient, no presenter is made and nothing is observed.
        val patient = task.loadPatient() ?: return
        val presenter = DemoCapturePresenter(patient, task.scanOptions())
        task.demoCapturePresenter = presenter
        presenter.start()
        // Errors go to the task's reporter, and the cast throws if host is not a BaseActivity2.
        presenter.events.toLiveData { task.errorReporter.report(it) }.observe(
            task.host as BaseActivity2,
        ) { task.render(it) }
    }
}
