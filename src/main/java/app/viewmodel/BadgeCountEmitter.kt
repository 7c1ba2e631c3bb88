/*
 * Emits the given count into the owner's defaultColor flow when run.
 */
package app.viewmodel

internal class BadgeCountEmitter(private val owner: DrawOnPictureViewModel, private val count: Int) {

    suspend fun run() {
        owner.defaultColor.emit(count)
    }
}
