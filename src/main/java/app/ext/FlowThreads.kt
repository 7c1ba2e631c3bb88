package app.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/** The flow with its upstream run in [context] (flowOn under the name the flow lambdas use). */
fun <T> Flow<T>.observeOn(context: CoroutineContext): Flow<T> = flowOn(context)
