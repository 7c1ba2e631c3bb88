/*
 * A suspend action that posts a ShowScreen event for the before/after screen it was built with,
 * through the view model's event channel.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel.BabScreen
import kotlinx.coroutines.CoroutineScope
import app.events.ShowScreen

class BeforeAfterLoadAction(
    private val viewModel: BeforeAfterViewModel,
    private val source: BabScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postEvent(ShowScreen(source))
    }
}
