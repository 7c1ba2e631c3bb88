/*
 * Switches the drawing tool to text by emitting DrawingTool.Text into pictureUri.
 */
package app.viewmodel

import app.events.DrawingTool

private suspend fun DrawOnPictureViewModel.emitText() {
    pictureUri.emit(DrawingTool.Text)
}
