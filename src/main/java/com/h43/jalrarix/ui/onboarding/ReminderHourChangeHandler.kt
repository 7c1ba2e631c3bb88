/*
 * Receives an hour as any Number, marks the onboarding view model modified only when that hour
 * differs from the stored one, stores it, then refreshes the fragment's time text.
 */
package com.h43.jalrarix.ui.onboarding

import kotlin.jvm.internal.Lambda
import com.jalrarix.ui.onboarding.OnboardingActivity

import app.viewmodel.OnboardingViewModel

class ReminderHourChangeHandler(val fragment: OnboardingActivity.OnboardingTimeFragment) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(idx: Any?) {
        val hour = (idx as Number).toInt()
        val model = fragment.viewModelLazy.value as OnboardingViewModel
        if (model.reminderHour != hour) {
            model.isModified = true
        }
        model.reminderHour = hour
        fragment.updateTimeText()
    }
}
