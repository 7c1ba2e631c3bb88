package app.home

import app.di.Expandable
import app.flow2.HomePresenter
import app.sync.JournalSyncer
import app.ui3.BaseActivity2
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [block] on the home screen (an activity of the app), once: a launch that repeats at each
 * start would add one reload to every later return for each pull.
 */
internal fun Expandable.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    (this as BaseActivity2).collectFlow(block)

/**
 * Syncs the patient's journal again (JournalSyncer.refreshAll, whose states end the journal's
 * pull-to-refresh), then loads the patient again and applies it to the home screen, as the
 * presenter's start does.
 */
internal suspend fun HomePresenter.reload() {
    kodein.with(patientIdentity).instance<JournalSyncer>().refreshAll()
    fetchPatient()?.let { onAction(it) }
}
