package app.viewmodel

import app.events.DrawingTool

/**
 * Selects the circle drawing tool.
 */
suspend fun DrawOnPictureViewModel.emitCircleShapeContinuation() {
    // The tool choice is emitted on pictureUri, not on its own flow.
    pictureUri.emit(DrawingTool.Circle)
}
