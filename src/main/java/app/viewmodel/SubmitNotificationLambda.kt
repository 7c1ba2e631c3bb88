package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SubmitNotificationLambda(
    private val owner: PatientSearchViewModel
) : suspend (CoroutineScope) -> Unit {
    /** The form TaskHandler builds it in, as a launch block (the continuation is the launcher's). */
    constructor(owner: PatientSearchViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(owner)

    suspend fun run() {
        // Submits the trimmed query; the second argument is always null here.
        owner.handleResult(owner.getTrimmedQuery(), null)
    }

    /** Run as TaskHandler's launch block (the patient list's retry). */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
