package app.events

/**
 * Events of the force-update screen that ask the user something: the update is required, the
 * update check failed, or the download is about to run on a metered network. Each is shown by
 * app.faq.ActionHandler as a dialog that cannot be dismissed without choosing a button.
 */
object ShowUpdateRequired : NavigationAction2()

object ShowUpdateFailed : NavigationAction2()

object ShowDownloadPrompt : NavigationAction2()
