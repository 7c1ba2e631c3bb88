package app.viewmodel

import app.events.DrawingTool

internal suspend fun DrawOnPictureViewModel.emitNoneAction() {
  // Clears the tool choice by emitting DrawingTool.None.
  pictureUri.emit(DrawingTool.None)
}
