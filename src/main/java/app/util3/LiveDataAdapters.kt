@file:JvmName("LiveDataAdapters")

package app.util3

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow

/**
 * A flow as LiveData whose collection failures go to [onError] instead of the main thread's
 * uncaught-exception handler.
 */
fun <T> Flow<T>.asLiveData(onError: (Throwable) -> Any?): LiveData<T> =
    asLiveData(CoroutineExceptionHandler { _, error -> onError(error) })
