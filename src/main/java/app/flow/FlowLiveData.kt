package app.flow

import androidx.lifecycle.LiveData
import app.util3.asLiveData
import kotlinx.coroutines.flow.Flow

/** A flow as LiveData whose collection failures go to [onError] (app.util3.asLiveData). */
fun <T> Flow<T>.toLiveData(onError: (Throwable) -> Any?): LiveData<T> = asLiveData(onError)
