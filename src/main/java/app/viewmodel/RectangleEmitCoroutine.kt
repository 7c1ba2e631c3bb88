/*
 * Emits the Rectangle drawing tool into the DrawOnPictureViewModel's pictureUri flow.
 */
package app.viewmodel

import app.events.DrawingTool

internal suspend fun DrawOnPictureViewModel.emitRectangle() {
    pictureUri.emit(DrawingTool.Rectangle)
}
