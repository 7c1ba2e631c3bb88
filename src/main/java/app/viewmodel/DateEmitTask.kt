/*
 * Copies the first selection into the second flows, then posts a DisplayCompareDialog carrying the
 * title from findSelectedTitle.
 */
package app.viewmodel

import app.events.DisplayCompareDialog

class DateEmitTask(
    private val viewModel2: SelectionViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launcher's coroutine form, which passes its (unused) completion slot. */
    constructor(viewModel2: SelectionViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel2)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val viewModel = viewModel2
        // A null first item ends the run before anything is emitted or posted.
        val count = viewModel.firstItemFlow.value ?: return
        val value1 = viewModel.firstIdFlow.value
        // The pair is crossed: secondItemFlow receives the first id, and secondIdFlow receives the
        // first item.
        viewModel.secondItemFlow.emit(value1)
        viewModel.secondIdFlow.emit(count)
        // Runs only after both emits have returned.
        val date = viewModel.findSelectedTitle()
        viewModel.postEvent(DisplayCompareDialog(date))
    }
}
