/*
 * Loads a patient's messages and photo sets as two separate requests run through
 * ConnectedApiRepository, then bundles them into a MessageSource.
 */
package app.auth2

import app.di2.KodeinAwareImpl
import app.model.MessagesInfo
import app.model.Patient
import app.domain.user.PreviousScan as Photoset
import app.network2.MessageSource
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.net.UploadFacade

class MessageRepositoryImpl(override val kodein: KodeinAwareImpl) : KodeinAware, repositories.MessageRepository {

  private  val repository:UploadFacade = instance()


  override suspend fun loadMessageBundle(patient: Patient): MessageSource {
    // Converts milliseconds to whole seconds and uses 0 when there is no last update; for example,
    // 2500 ms becomes 2.
    val lastJournalUpdateDate = (	patient.lastJournalUpdateDate?.time ?: 0L) / 1000
    // Throws ClassCastException unless the injected UploadFacade is a ConnectedApiRepository, and
    // getOrThrow rethrows any request failure before the photo sets are fetched.
    val messages = (repository as ConnectedApiRepository). executeRequest(patient.backingAccount.kind) { MessageListFetch(repository, patient, lastJournalUpdateDate, it) }.getOrThrow() as MessagesInfo
    @Suppress("UNCHECKED_CAST")
    val attachements = repository. executeRequest(patient.backingAccount.kind, PhotosetsFetcher(repository,patient)).getOrThrow() as List<Photoset>
    return MessageSource(patient, messages, attachements)
  }
}
