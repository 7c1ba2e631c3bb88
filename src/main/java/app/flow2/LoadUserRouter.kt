/*
 * Returns early when no patient is fetched; otherwise tags crash reports and analytics with the
 * profile id and stores the patient in the home activity's session. It then picks the page to
 * show: a pending initial target first, else a tab switch, else reselecting the current page.
 * Finally it queues the equipment alert continuation and starts onboarding when it hasn't been
 * shown and the backing account isn't linked.
 */
package app.flow2

import android.content.Intent
import app.di.MainTab
import com.h43.jalrarix.ui.home.HomeActivity
import com.jalrarix.ui.onboarding.NewOnboardingActivity
import com.jalrarix.ui.onboarding.OnboardingActivity
import io.sentry.Sentry
import io.sentry.protocol.User

suspend fun HomePresenter.loadUserRouter(
    startScreen: MainTab?,
    switchTo: Boolean,
) {
    val patient = fetchPatient() ?: return
    logger.debug("$patient")
    Sentry.setUser(User().apply { id = patient.profileId })
    logger.debug("DEV LOG USER IDENTIFIER : ${patient.profileId}")
    userTracker.setUserProperty("patient", patient.profileId)
    val activity = view as HomeActivity
    activity.session.patient = patient
    updateBottomMenu(patient)
    val target = initialTarget
    if (target != null) {
        activity.showPage(target, true, true)
    } else if (switchTo) {
        NavigationUtils.openTab(
            activity,
            screen = startScreen ?: MainTab.Journal,
            reopen = true,
        )
    } else {
        activity.getCurrentPage()?.let { activity.selectPage(it) }
    }
    activity.launchWhenStarted(HomeEquipmentAlertContinuation(this))
    if (!patient.onboardingShown && !patient.backingAccount.isLinked) {
        val onboardingClass =
            if (patient.flowStep % 2 == 0 && homeSession.isRemoteOnboardingPractice(patient)) {
                NewOnboardingActivity::class.java
            } else {
                OnboardingActivity::class.java
            }
        val identity = activity.patientIdentity
        val intent = Intent(activity, onboardingClass)
        app.args.BundleArgs.put(intent, identity)
        activity.startActivity(intent)
    }
}
