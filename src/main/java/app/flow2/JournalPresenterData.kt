package app.flow2

import app.home.JournalFragment
import app.home.kodein
import app.home.patientIdentity
import app.model.Patient
import app.model.Patient3
import app.model.PatientIdentity
import app.storage.EnvironmentLookup
import app.storage.StorageConfig
import app.domain.user.ConfigProvider
import app.sync.AccountManager
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.instance

/**
 * The journal presenter's data, as its actions (OpenBeforeAfterAction and the other journal
 * pieces) read it: the store of the patients (the injected StorageConfig, an AccountSyncManager as
 * for every patient presenter, see ConnectedPatientPresenter) and the patient and account it shows.
 */
val JournalPresenter.journalRepository: StorageConfig
    get() = scope.kodein.value.instance()

/** The screen the presenter drives: its journal fragment. */
val JournalPresenter.view: JournalFragment
    get() = scope

/** The shown patient as stored, or null when none is (as ConnectedPatientPresenter.fetchPatient). */
suspend fun JournalPresenter.loadPatient(): Patient? =
    (journalRepository as AccountSyncManager).fetchRecord(patientIdentity)

/** The signed-in account the patient belongs to (as ConnectedPresenter.fetchConnection). */
suspend fun JournalPresenter.loadAccount(): Patient3? =
    accountManager.findAccount(patientIdentity.accountUserId)

/** The navigation arguments of a screen opened from the journal: the patient it shows. */
internal fun JournalFragment.intentArgs(): PatientIdentity = patientIdentity

/** The accounts signed in on the device (the support mail lists them, as the options screen's does). */
val JournalPresenter.accountManager: AccountManager
    get() = scope.kodein.value.instance()

/** Where the support addresses of each environment are looked up (EnvironmentLookup.getContact). */
val JournalPresenter.photoStore: EnvironmentLookup
    get() = scope.kodein.value.instance()

/** The device's settings the support mail describes (as OptionsViewModelImpl.userSession). */
val JournalPresenter.prefs: ConfigProvider
    get() = scope.kodein.value.instance()
