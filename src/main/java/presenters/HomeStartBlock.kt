package presenters

import app.di.MainTab
import app.flow2.HomePresenter
import app.flow2.HomeStartupContinuation
import com.h43.jalrarix.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The start of the patient home screen, launched by HomeActivity.onCreate once its presenter has
 * started. On a first launch the page the intent asks for is shown (the presenter's own tab in
 * the single-tab billing mode, else the journal); after a recreation the restored fragment stays.
 * Then the startup checks run (the regulatory documents, for a patient past onboarding).
 */
class HomeStartBlock(
    private val presenter: HomePresenter,
    private val page: MainTab?,
    private val firstLaunch: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (firstLaunch) {
            val activity = presenter.view as HomeActivity
            activity.showPage(page ?: presenter.startTab ?: MainTab.Journal, true, false)
        }
        HomeStartupContinuation(presenter).run()
    }
}
