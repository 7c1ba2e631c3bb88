package app.events

/** What the patient profile view model offers its settings screen (PatientProfileViewModel). */
interface PatientProfileContract

/** A ready scan exists for the patient: the settings screen shows the notification prompt. */
object ShowNotificationEvent : BaseDialog()

/** The doctor profile's refresh ran without a connection (AccountProfileViewModel.refreshAccount). */
object OfflineWarning : BaseDialog()
