package app.flow2

import analytics.AnalyticsEventTracker
import app.di.MainTab
import app.model.Patient
import app.model.Patient3
import app.tooth.support.ToothViewActions
import app.ui3.BaseActivity2
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui.home.HomeActivity
import java.util.WeakHashMap

/** The app's analytics tracker, which the home presenter tells the signed-in patient's profile id. */
val HomePresenter.userTracker: AnalyticsEventTracker
    get() = instance<ToothViewActions>() as AnalyticsEventTracker

/** Sets a user property on every analytics listener (as trackPatientId does for "patient_id"). */
fun AnalyticsEventTracker.setUserProperty(name: String, value: String) =
    AnalyticsEventTracker.notifyProperty(name, value, listeners)

/** The page the home screen is fixed to (the single-tab billing mode), which wins over any start screen. */
val HomePresenter.initialTarget: MainTab? get() = startTab

/** The home screen's session: the patient it shows, set once the presenter has loaded it. */
class HomeSession {
    var patient: Patient? = null
}

private val homeSessions = WeakHashMap<HomeActivity, HomeSession>()

/** One session per home screen, kept as long as the screen lives. */
val HomeActivity.session: HomeSession
    get() = homeSessions.getOrPut(this) { HomeSession() }

/** The page now shown, in the getter form the router calls. */
fun HomeActivity.getCurrentPage(): MainTab? = currentPage

/**
 * A practice-side account (doctor, practice or DSO employee) linked to the patient it looks at:
 * the patient's own onboarding is not for it.
 */
val Patient3.isLinked: Boolean get() = isRegistered

/**
 * The A/B split between the two onboarding flows for patients of a remote-onboarding practice:
 * the patient's user id.
 */
val Patient.flowStep: Int get() = userId

object NavigationUtils {
    /** Shows [screen] on the home screen and checks its bottom-bar item. */
    fun openTab(activity: HomeActivity, screen: MainTab, reopen: Boolean) {
        if (reopen || activity.currentPage != screen) activity.showPage(screen, true, false)
    }
}

/** Runs the release-notes check once: a launch again at each start would show the dialog again over the open one on every return. */
fun BaseActivity2.launchWhenStarted(check: HomeEquipmentAlertContinuation) =
    collectFlow { check.run() }
