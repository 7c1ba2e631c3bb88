/*
 * Saves the owner's picture, then posts a Finish event carrying the given flag.
 */
package app.viewmodel

import app.events.Finish

class FlagUpdateCoroutine(private val flag: Boolean,
                                     private val owner: DrawOnPictureViewModel) {
    suspend fun run() {
        owner.pictureRepository.persist()
        owner.postEvent(Finish(flag))
    }

}
