package com.h43.jalrarix.pres.viewmodel.impl.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Base of the app's view models: dependencies come from the application's Kodein container, and
 * one-off events for the screen (navigation, dialogs, errors) go out through [eventLiveData].
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application), KodeinAware {

    final override val kodein: Kodein = (application as KodeinAware).kodein

    /** Logs under this view model's class name. */
    val logger: ClinicLogger = ClinicLoggerFactory.create(this)

    private val events = MutableLiveData<Any>()

    /** Every event given to [postEvent], in order, for the screen that observes it. */
    val eventLiveData: LiveData<Any> get() = events

    /**
     * On the main thread the event is delivered at once; from another thread it is posted, so it
     * reaches the observers on their next main-loop turn.
     */
    fun postEvent(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) events.value = event else events.postValue(event)
    }

    companion object {
        /**
         * [flow] shared in [viewModel]'s scope for the screen's state: started by the first
         * collector, stopped 5 s after the last one leaves, the latest value replayed.
         */
        @JvmStatic
        fun <T> toTimedSharedFlow(viewModel: BaseViewModel, flow: Flow<T>): SharedFlow<T> =
            flow.shareIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5_000), 1)
    }
}
