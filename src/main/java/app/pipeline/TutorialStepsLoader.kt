/*
 * Runs as a suspend lambda that builds a patient's tutorial tag list through the presenter, then
 * replaces the activity adapter's items and refreshes the whole list.
 */
package app.pipeline

import app.model.Patient
import com.h43.jalrarix.ui.tutorial.TutorialActivity
import kotlinx.coroutines.CoroutineScope

internal class TutorialStepsLoader(
    private val presenter: TutorialSelectionPresenter,
    private val source: Patient,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val steps = TutorialSelectionPresenter.buildTagList(presenter, source)
        val activity: TutorialActivity = presenter.view as TutorialActivity
        activity.adapter.items = steps
        activity.adapter.notifyDataSetChanged()
    }
}
