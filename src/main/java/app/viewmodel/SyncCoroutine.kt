package app.viewmodel

import app.events.SyncFailed
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SyncCoroutine(private val mode: Int, private val owner: PatientInfoViewModel) : suspend (CoroutineScope) -> Unit {

    /** As the patient card's event rows launch it (ActionDispatcher): the view model, then the event id. */
    constructor(owner: PatientInfoViewModel, mode: Int, completion: Continuation<*>?) : this(mode, owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Nothing is retried when no records are available.
        val s = owner.fetchRecords() ?: return
        // mode is passed unchanged to retrySend.
        val result = owner.remoteService.retrySend(s, mode)

        // The first outcome needs no follow-up, the third starts the upload, all others report a failure.
        when (result.ordinal) {
            0 -> {}
            2 -> owner.startUpload()
            else -> owner.postEvent(SyncFailed)
        }
    }
}
