package app.home

import app.di.Expandable
import app.flow2.HomePresenter
import app.ui3.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] while the home screen (an activity of the app) is started. */
internal fun Expandable.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    (this as BaseActivity2).launchWhenStarted(block)

/** Loads the patient again and applies it to the home screen, as the presenter's start does. */
internal suspend fun HomePresenter.reload() {
    fetchPatient()?.let { onAction(it) }
}
