package presenters

import app.di.MainTab
import app.flow2.HomePresenter
import app.flow2.HomeStartupContinuation
import app.flow2.loadUserRouter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The start of the patient home screen, launched by HomeActivity.onCreate once its presenter has
 * started: the user router (LoadUserRouter) shows on a first launch the page the intent asks for
 * (the presenter's own tab in the single-tab billing mode wins, else the journal), and after a
 * recreation reselects the restored one; it opens the onboarding of a patient who has not seen
 * it. Then the startup checks run (the regulatory documents, for a patient past onboarding).
 */
class HomeStartBlock(
    private val presenter: HomePresenter,
    private val page: MainTab?,
    private val firstLaunch: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The router shows the page (on a first launch), reports the patient and opens the
        // onboarding of a patient who has not seen it.
        presenter.loadUserRouter(page, firstLaunch)
        HomeStartupContinuation(presenter).run()
    }
}
