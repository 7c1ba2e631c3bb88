package app.status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The screen's flow built from [this] one: each value goes through [transform] (the status and
 * booking screens turn stored appointments, slots or the patient into what their lists show).
 */
fun <T, R> Flow<T>.asLoadFlow(transform: suspend (T) -> R): Flow<R> = map(transform)
