package app.flow2

import app.data.flow.ActionReducer
import app.ext.observeOn
import app.model.Session
import app.sync.LocalResourceStore
import app.viewmodel.MediaPresenter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

/**
 * Flow lambdas selected by [mode]: file download status for [MessagePresenter] (0),
 * patient list filtering for [PatientDetailsPresenter] (1) and file download status for [MediaPresenter] (2).
 */
class FetchSuspendLambda private constructor(
    private val mode: Int,
    private val owner: Any,
    private val argument: Any?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Modes 0 and 2 carry a filename; any mode other than 0 or 1 runs the MediaPresenter branch.
     */
    constructor(owner: Any, filename: String, mode: Int) : this(mode, owner, filename)

    /**
     * The form the message flows build it in (AuthModule): the completion slot of the compiled
     * suspend lambda first, which a fresh lambda leaves null.
     */
    constructor(completion: Continuation<*>?, owner: Any, filename: String, mode: Int) : this(owner, filename, mode)

    /**
     * Arguments are cast without checks; a wrong type throws ClassCastException when the lambda
     * runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Any?) {
        when (mode) {
            0 -> {
                val collector = p1 as FlowCollector<Any?>
                val session = p2 as Session
                val downloadStore = (owner as MessagePresenter).downloadStore
                val localStore = downloadStore.resourceStore as LocalResourceStore
                val filename = argument as String
                val currentStatus = localStore.observeCache(session, filename)
                    .observeOn(localStore.dispatcher)
                    .mapLatest { cached -> localStore.resolveCachedFile(session, filename, cached) }
                val futureStatus = downloadStore.observeWorkInfo(filename)
                // combine waits for both flows, then maps the stored file and the latest work
                // status to the attachment's download state whenever either changes.
                collector.emitAll(combine(currentStatus, futureStatus, ActionReducer(2)::invoke))
                return Unit
            }
            else -> {
                val collector = p1 as FlowCollector<Any?>
                val session = p2 as Session
                val downloadStore = (owner as MediaPresenter).downloadStore
                val localStore = downloadStore.resourceStore as LocalResourceStore
                val filename = argument as String
                val currentStatus = localStore.observeCache(session, filename)
                    .observeOn(localStore.dispatcher)
                    .mapLatest { cached -> localStore.resolveCachedFile(session, filename, cached) }
                val futureStatus = downloadStore.observeWorkInfo(filename)
                collector.emitAll(combine(currentStatus, futureStatus, ActionReducer(2)::invoke))
                return Unit
            }
        }
    }
}
