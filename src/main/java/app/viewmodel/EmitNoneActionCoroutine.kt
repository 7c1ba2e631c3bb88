package app.viewmodel

import app.events.DrawingTool

internal suspend fun DrawOnPictureViewModel.emitNoneAction() {
  // Clears the tool choice by emitting DrawingTool.None.
  pictureUri.emit(DrawingTool.None)
}

/**
 * Launched when the drawing screen's dialog is dismissed (DismissListener): [emitNoneAction].
 * completion is the slot the launcher's coroutine form passes (unused).
 */
class EmitNoneActionCoroutine(
    private val viewModel: DrawOnPictureViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.emitNoneAction()
}
