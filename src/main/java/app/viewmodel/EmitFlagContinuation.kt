package app.viewmodel

/**
 * Publishes whether drawing is enabled to isDrawingEnabled collectors.
 */
private suspend fun DrawOnPictureViewModel.emitFlag(flag: Boolean) {
    isDrawingEnabled.emit(flag)
}
