package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over [source] whose collection maps each value through [transform] (SyncViewModel.retryFlow:
 * whether the practice can be called from the booking screen). Each collection starts [source]
 * again, so collecting anew retries it.
 */
class RetryFlow<T, R>(
    private val source: Flow<T>,
    private val transform: suspend (T) -> R,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        source.collect { collector.emit(transform(it)) }
    }
}
