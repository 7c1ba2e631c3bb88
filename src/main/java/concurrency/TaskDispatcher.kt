package concurrency

import kotlinx.coroutines.CoroutineDispatcher

/** Where a screen's tasks run. */
typealias TaskDispatcher = CoroutineDispatcher
