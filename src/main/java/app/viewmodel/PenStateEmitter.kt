/*
 * Emits the pen as the selected drawing tool through pictureUri.
 */
package app.viewmodel

import app.events.DrawingTool

suspend fun DrawOnPictureViewModel.selectPen() {
    pictureUri.emit(DrawingTool.Pen)
}
