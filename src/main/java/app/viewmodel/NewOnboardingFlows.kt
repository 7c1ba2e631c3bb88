package app.viewmodel

import app.domain.user.RegulatoryDocument
import app.events.NavigationTarget
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The patient whose reminder hour the onboarding's reminder screen starts from (MonitoringViewModel's patient flow). */
val NewOnboardingViewModel.accountState: Flow<app.model.Patient?> get() = flow

/**
 * Combine steps of NewOnboardingViewModel that capture nothing (arity, kind, completion).
 * Kind 1: the screen to show with the account's regulatory documents; the documents only hold
 * the screen back until their first list is read.
 */
class CombineTransform(
    private val arity: Int,
    private val kind: Int,
    private val completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        1 -> {
            val documents = second as List<RegulatoryDocument>?
            if (documents == null) null else first as NavigationTarget?
        }
        else -> throw IllegalArgumentException("No combine step of kind $kind")
    }
}

/**
 * The loading state of the onboarding with its regulatory documents. Kind 0 (loading, documents):
 * busy while the view model loads or no document list was read yet. Kind 1 (documents, loading):
 * the documents once loading is over, null while it lasts.
 */
class LoadingTransform(
    private val arity: Int,
    private val kind: Int,
    private val completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> (first as Boolean) || second == null
        1 -> if (second as Boolean) null else first
        else -> throw IllegalArgumentException("No combine step of kind $kind")
    }
}

/** The onStart step of the onboarding's navigation flow: no position before the first screen. */
class StartAction(
    private val arity: Int,
    private val completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(null)
    }
}

/** The body of the onboarding's ui state flow: every value of [source], in order. */
class UiStateProducer(
    private val source: Flow<*>,
    private val completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(source)
    }
}
