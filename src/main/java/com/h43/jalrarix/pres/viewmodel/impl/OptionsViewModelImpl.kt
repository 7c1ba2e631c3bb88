/*
 * View model for the options screen: it fetches three collaborators from kodein as its properties
 * initialize, then its init block posts OptionsEvent.Initialized once per instance. loadingState
 * is a writable flag that starts false and is exposed read-only through loadingStateFlow.
 */
package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import com.github.salomonbrys.kodein.instance
import events.OptionsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.model.PatientIdentity
import app.viewmodel2.MonitoringViewModel
import app.storage.OnboardingPracticeChecker
import storage.PreferenceRepository
import app.domain.user.ConfigProvider

class OptionsViewModelImpl(application: Application, identifier: PatientIdentity) : MonitoringViewModel(application, identifier), ActionHandler {
    val userSession: ConfigProvider = kodein.instance()

    val settingsRepository2: OnboardingPracticeChecker = kodein.instance()

    val preferenceRepository: PreferenceRepository = kodein.instance()

    val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * Runs after the fields above, in declaration order, so they are already set.
     */
    init {
        postEvent(OptionsEvent.Initialized)
    }
}
