package app.flow2

import app.di.Audio

class MessageSendJob(
  private val owner: MessagePresenterImpl,
  private val request: Audio,
) {
  @Suppress("EXPERIMENTAL_API_USAGE")
  suspend operator fun invoke() {
    val i = owner
    // Without a patient, no download is queued. Completion is ignored through NoopAction.
    i.fetchPatient()?.let {
      i.patientRepo2.enqueueDownload(it.backingAccount, request.attachmentUrl, true, NoopAction)
    }
  }
}
