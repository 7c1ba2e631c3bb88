package app.flow2

import app.di.Audio

class MessageSendJob(
  private val owner: MessagePresenterImpl,
  private val request: Audio,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  /** The form MessageActions builds it in (kind 0 retry), as a launch block (the continuation is the launcher's). */
  constructor(
    owner: MessagePresenterImpl,
    request: Audio,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
  ) : this(owner, request)

  /** Run as the fragment's launch block (BaseFragment2.collectFlow): queues the download. */
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

  @Suppress("EXPERIMENTAL_API_USAGE")
  suspend operator fun invoke() {
    val i = owner
    // Without a patient, no download is queued. Completion is ignored through NoopAction.
    i.fetchPatient()?.let {
      i.patientRepo2.enqueueDownload(it.backingAccount, request.attachmentUrl, true, NoopAction)
    }
  }
}
