/*
 * Publishes the given flag through the isDrawingEnabled flow.
 */
package app.viewmodel

internal suspend fun DrawOnPictureViewModel.emitFlag(flag: Boolean) {
    isDrawingEnabled.emit(flag)
}
