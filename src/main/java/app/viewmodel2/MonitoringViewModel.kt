/*
 * View model for one followed profile. It shares the remote source's scan and patient streams, and
 * exposes the scans and records as LiveData whose errors are recorded. For a guardian account it
 * builds a name-sorted list of linked profiles. It also picks the picture file and clears the
 * stored picture on refresh, choosing files by the current record's first name and otherwise
 * falling back to the account's own profile image.
 */
package app.viewmodel2

import android.app.Application
import kotlinx.coroutines.flow.filterNotNull
import android.icu.text.Collator
import androidx.lifecycle.viewModelScope
import app.model.AccountSource
import app.model.GuardianAccount2
import app.model.Patient2
import app.model.PatientIdentity
import app.storage.AccessMode
import app.storage.FileStore
import app.sync.AccountSyncManager
import app.types.SwitchComparator
import app.util3.asLiveData
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

abstract class MonitoringViewModel(
    app: Application,
    val params: PatientIdentity,
) : ConnectedViewModel(app, params.accountUserId) {

    /**
     * Null scans are dropped. The upstream runs only while something subscribes, and each new
     * subscriber first receives the latest value.
     */
    val sharedState = remoteSource.observeScans(params).filterNotNull()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1,
        )

    /**
     * The patient this screen follows, null while no row holds it (the profile screens' states
     * read it); shared like [sharedState], the latest value replayed.
     */
    val flow: kotlinx.coroutines.flow.Flow<app.model.Patient?> = remoteSource.observeScans(params)
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1,
        )

    /**
     * Stream errors are passed to cacheRepository.recordException.
     */
    val stateLiveData = sharedState.asLiveData { cacheRepository.recordException(it) }

    val loadingLiveData = remoteSource.observeRecords(params, false)
        .asLiveData { cacheRepository.recordException(it) }

    // Primary strength: accents and case are ignored when sorting names.
    val collator2: Collator = Collator.getInstance().apply {
        strength = Collator.PRIMARY
    }

    override fun handle(source: AccountSource) {
        // Updates about the very profile this screen shows are ignored, and all other sources go
        // to the base handler.
        if (source is Patient2 && source.userId == params.userId) return
        super.handle(source)
    }

    override suspend fun awaitFile(): File? = exportFile(cache = AccessMode.WRITE)

    override suspend fun pickFile(force: Boolean) {
        refreshAndClear(force = force)
    }

    // Guardians get their linked profiles sorted by name; other accounts use the default list.
    override suspend fun loadRecords(): List<Patient2> {
        val monitoringDetails = fetchRecord()
        // Only a guardian backing account gets the custom list; a null record or any other account
        // type uses the base list.
        return if (monitoringDetails?.backingAccount is GuardianAccount2) {
            // A null source list yields an empty list, not the base list.
            val raw = dataSource.getSources(accountId)
                ?: return emptyList()

            // When SwitchComparator ties, first and then last name decide under collator2, so "Ana
            // Lee" and "ana Abbott" tie on first name and Abbott comes first. Each fullname joins
            // the two names with one space.
            raw
                .sortedWith(
                    SwitchComparator(5, this)
                        .thenBy(collator2) { it.firstName }
                        .thenBy(collator2) { it.lastName }
                )
                .map { guardianProfile ->
                    Patient2(
                        accountUserId = guardianProfile.backingAccount.accountId,
                        userId = guardianProfile.userId,
                        fullname = guardianProfile.firstName + " " + guardianProfile.lastName,
                        image = remoteSource.getAttachment(guardianProfile),
                        upfrontProduct = guardianProfile.monitoring?.upfrontProduct,
                    )
                }
        } else {
            super.loadRecords()
        }

    }

    /**
     * Current record of the followed profile, read by the list, the picture lookup and the
     * refresh.
     */
    suspend fun fetchRecord() = remoteSource.fetchRecord(params)

    private suspend fun exportFile(cache: AccessMode): File? {
        val user = fetchRecords() ?: return null
        // Non-guardians use their own profile image. Guardians use the current profile's avatar
        // keyed by first name, or the account image when no record exists.
        if (user !is GuardianAccount2) {
            return dataSource.profileImageFile(user, cache)
        }
        val currentPeople = fetchRecord()
        if (currentPeople != null) {
            return (remoteSource.fileStore as FileStore).getAvatarFile(currentPeople.firstName, cache)
        }
        return dataSource.profileImageFile(user, cache)
    }

    // Removes the stored picture of the current profile and asks for fresh data.
    private suspend fun refreshAndClear(force: Boolean) {
        // The base refresh runs before the external picture is deleted and the reloads are
        // requested.
        super.pickFile(force)
        val currentPerson = fetchRecord()
        if (currentPerson != null) {
            val fileStore = remoteSource.fileStore as FileStore
            val file = fileStore.getExternalPictureFile(currentPerson.firstName)
            if (file != null) {
                fileStore.deleteFile(file)
            }
        }
        // With unset params only the account store reloads. Otherwise this profile's refresh flow
        // is signalled first, and it is created on first use.
        if (params.isUnset) {
            remoteSource.accountStore.reload(params.accountUserId)
        } else {
            remoteSource.refreshRequests.getOrPut(params) { MutableSharedFlow() }.emit(Unit)
            remoteSource.accountStore.reload(params.accountUserId) // the account's picture (exportFile), which its screens read
        }
    }

    companion object {
        /** The forms the decompiled continuations (Java) resume [exportFile] and [refreshAndClear] in. */
        @JvmStatic
        suspend fun exportFile(viewModel: MonitoringViewModel, cache: AccessMode) = viewModel.exportFile(cache)

        @JvmStatic
        suspend fun refreshAndClear(viewModel: MonitoringViewModel, force: Boolean) = viewModel.refreshAndClear(force)
    }
}
