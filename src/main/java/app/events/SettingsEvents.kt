package app.events

/**
 * The settings screen's one-off events (SettingsEventHandler, arity 1): screens to open and
 * dialogs to show. None carries data.
 */
object OpenContact : BaseDialog()
object OpenPrescan : BaseDialog()
object OpenHelpCenter : BaseDialog()
object OpenRegulatoryLabel : BaseDialog()
object OpenMfaActivation : BaseDialog()
object OpenScanHistory : BaseDialog()
object OpenScanSettings : BaseDialog()
object OpenTutorial : BaseDialog()
object OpenPractice : BaseDialog()

/** Starts the prescan as OpenPrescan does, not as a demo. */
object NameStageContinuation : BaseDialog()

/** Shown nothing for. */
object TimeoutStageContinuation : BaseDialog()

/** Opens the discomfort section dialog. */
object PriorityStageContinuation : BaseDialog()

/** A message dialog with a single OK button. */
object ExpiryStageContinuation : BaseDialog()

object ShowForcePhotoModeConfirmation : BaseDialog()
object ShowScanPendingAlert : BaseDialog()
object ShowMessageDialog : BaseDialog()
object ShowSimpleAlert : BaseDialog()
object ShowLogoutConfirmation : BaseDialog()

/** The image of a list screen's app bar was tapped (PatientListFragment). */
object AppBarImageClickedEvent

/*
 * What the settings screen's buttons and switch hand to its view model (PatientProfileViewModel
 * dispatch): the primary and secondary action buttons, and the request to turn the option on.
 */
object PrimaryActionEvent
object SecondaryActionEvent
object EnableRequestedEvent
