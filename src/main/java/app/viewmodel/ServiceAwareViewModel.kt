/*
 * A monitoring view model that also handles actions and, on construction, posts a calendar period
 * animation for the currently active seasonal period.
 */
package app.viewmodel

import android.app.Application
import app.action2.ActionHandler
import app.domain.user.SeasonalPeriod
import app.events.ShowCalendarPeriodAnimation
import app.model.PatientIdentity
import app.viewmodel2.MonitoringViewModel

class ServiceAwareViewModel(
    application: Application,
    identity: PatientIdentity,
) : MonitoringViewModel(application, identity), ActionHandler {
    init {
        // Reflection over SeasonalPeriod's sealed subclasses keeps only object singletons and
        // takes the first whose isInPeriod is true. It gives null when none matches.
        postEvent(ShowCalendarPeriodAnimation(SeasonalPeriod::class.sealedSubclasses.asSequence().mapNotNull { it.objectInstance }.firstOrNull { it.isInPeriod() }))
    }
}
