/*
 * Assembles a patient's journal from four fetches run through exeJournal with the patient's
 * account kind: messages, patient info, optional before/after info, and photos. Each fetch is
 * awaited before the next starts, so they run in sequence. The results are bundled into a
 * JournalSource.
 */
package app.auth2

import app.di2.KodeinAwareImpl
import app.domain.user.FatalException
import app.model.Patient
import app.network2.JournalSource
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.net.UploadFacade
import java.util.concurrent.CancellationException

class JournalRepository(kodeinAware: KodeinAwareImpl) : KodeinAware {

	override val kodein: Kodein = kodeinAware

	/**
	 * Resolved from Kodein once, when the repository is constructed.
	 */
	private val journalApi: UploadFacade = kodeinAware.instance()


	suspend fun loadJournal(patient: Patient): JournalSource {

		val lastUpdate = patient.lastJournalUpdateDate
		// Milliseconds become whole seconds, e.g. 5999 ms gives 5; a patient with no last update
		// fetches messages since 0.
		val since = (lastUpdate?.time ?: 0L) / 1000

		// The cast throws ClassCastException if the bound UploadFacade is not a
		// ConnectedApiRepository.
		val repository = journalApi as ConnectedApiRepository

		val messages = exeJournal(repository, patient.backingAccount.kind, MessageListFetch(repository, patient, since)).await()
		val patientInfos = exeJournal(repository, patient.backingAccount.kind, PatientLoader(repository, patient)).await()
		val beforeAfterResult = exeJournal(repository, patient.backingAccount.kind, BeforeAfterFetcher(repository, patient))
		// Before/after info is optional: any failure except a fatal one yields null
		val beforeAfterInfo = try {
			beforeAfterResult.await()
		} catch (e: CancellationException) {
			// Cancellation is rethrown before the general catch so that the coroutine still stops
			// instead of being treated as an optional failure.
			throw e
		} catch (e: Exception) {
			if (e is FatalException) throw e
			null
		}

		val photos = exeJournal(repository, patient.backingAccount.kind, PhotosetsFetcher(repository, patient)).await()

		return JournalSource(patientInfos, messages, photos, beforeAfterInfo)
	}
}
