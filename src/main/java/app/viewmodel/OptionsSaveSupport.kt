package app.viewmodel

import app.model.Patient
import app.model.Patient3
import app.sync.IntercomUserSync
import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl
import storage.PreferenceRepository

/*
 * What the options screen's save step (OptionsSaveCoroutine) asks of its view model: as the
 * profile screens do before opening support (SupportRequestJob, ReportSubmitContinuation), the
 * signed-in account is synced to the support chat's user together with the patient's record.
 */

/** The patient's record the support chat's user is synced with (MonitoringViewModel.fetchRecord). */
internal suspend fun OptionsViewModelImpl.loadOptions(): Patient? = fetchRecord()

/** The support chat's user sync (the screen's PreferenceRepository, a SyncStorage). */
internal val OptionsViewModelImpl.optionsUpdater: PreferenceRepository get() = preferenceRepository

/** Syncs [account] and [patient] to the support chat's user; a failure comes back as the Result's error. */
internal suspend fun IntercomUserSync.update(account: Patient3, patient: Patient?): Result<Unit> =
    syncIntercomUser(account, patient)
