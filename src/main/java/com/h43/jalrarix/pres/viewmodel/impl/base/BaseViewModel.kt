package com.h43.jalrarix.pres.viewmodel.impl.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.auth3.AuthWebViewAction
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

    private val events = OnceLiveData()

    /**
     * Every event given to [postEvent], in order, for the screen that observes it: each event once
     * to each observer there when it is posted; an observer added later (a recreated screen) gets
     * the last one only if no observer has had it yet, or if it is the web sign-in's page
     * (AuthWebViewAction, the step's only load of its new web view).
     */
    val eventLiveData: LiveData<Any> get() = events

    /**
     * On the main thread the event is delivered at once; from another thread it is posted, so it
     * reaches the observers on their next main-loop turn.
     */
    fun postEvent(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) events.value = event else events.postValue(event)
    }

    private class OnceLiveData : MutableLiveData<Any>() {
        private var posted = 0
        private var delivered = false

        override fun setValue(value: Any?) {
            posted++
            delivered = false
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) = super.observe(owner, Once(observer))

        override fun observeForever(observer: Observer<in Any>) = super.observeForever(Once(observer))

        /** Skips the event already delivered when [observer] came; equal to [observer], so removeObserver finds it. */
        private inner class Once(val observer: Observer<in Any>) : Observer<Any> {
            private val seen = if (delivered && value !is AuthWebViewAction) posted else 0

            override fun onChanged(value: Any) {
                if (posted == seen) return
                delivered = true
                observer.onChanged(value)
            }

            override fun equals(other: Any?) = other === observer || other is Once && other.observer === observer

            override fun hashCode() = observer.hashCode()
        }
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
