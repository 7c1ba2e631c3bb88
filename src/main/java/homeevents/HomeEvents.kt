package homeevents

import app.domain.user.MigrationFlagModel

/**
 * One-off events of the doctor dashboard (app.home.HomeFragment), posted by its view model and
 * handled by HomeFragmentObserver kind 0.
 */
sealed interface HomeEvent

/** Events without data: the profile button was tapped, or nothing is pending (the dialog was answered). */
enum class SimpleHomeEvent : HomeEvent {
    OpenProfile,
    Idle,
}

/** The notifications card was tapped: the notification center opens. */
object OpenNotificationCenter : HomeEvent

/** The messages card was tapped: the message list opens. */
object OpenMessageList : HomeEvent

/** The additional scans card was tapped: the additional scan center opens. */
object OpenAdditionalScanCenter : HomeEvent

/** A refresh of the counters began: the banner is dismissed and the spinner shows. */
object RefreshStarted : HomeEvent

/** The refresh ended, with or without success: the spinner stops. */
object RefreshFinished : HomeEvent

/** A count could not be loaded. */
object ShowErrorBanner : HomeEvent

/** The backend answered that it is under maintenance. */
object ShowWarningBanner : HomeEvent

/** The account was logged out automatically; [isDentalPro] picks the dental pro wording. */
data class ShowAutomaticLogoutDialog(val isDentalPro: Boolean) : HomeEvent

/** The account has release notes not shown yet (its unshown migration flags). */
data class ShowReleaseNotes(val releaseNotes: List<MigrationFlagModel>) : HomeEvent
