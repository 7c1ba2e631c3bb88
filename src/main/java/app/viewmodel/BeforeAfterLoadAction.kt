package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import common.ImageSource
import kotlinx.coroutines.CoroutineScope
import app.events.ShowScreen

class BeforeAfterLoadAction(
    private val viewModel: BeforeAfterViewModel,
    private val source: ImageSource
) : suspend (CoroutineScope) -> Unit {
    /**
     * Dispatches ShowScreen with the source this action was built with.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dispatch(ShowScreen(source))
    }
}
