/*
 * Syncs patient messages through the owner's scan repository.
 */
package app.flow2

class RequestJob(private val owner: MessagePresenterImpl) {
  suspend operator fun invoke() {
    owner.scanRepo.let {
      it.syncPatientMessages()
    }
  }
}
