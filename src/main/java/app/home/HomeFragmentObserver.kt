/*
 * Routes values from the home view model's observed streams into HomeFragment. Index 0 handles
 * HomeEvent, 1 handles counters, 2 handles app bar state, and any other index handles the user
 * name. Navigation events build an Intent for the target activity, add the account id, apply an
 * IntentConfigurator and start the activity from the fragment's context. Refresh events toggle the
 * swipe indicator, while banner and dialog events use string resource ids. UI updates go through
 * fragment.binding with safe calls, so values that arrive after the binding is cleared are
 * skipped.
 */
package app.home

import analytics.logEvent
import android.content.Intent
import appbar.AppBarState
import callbacks.ReleaseNotesCallback
import com.h43.jalrarix.ui.message.MessageListActivity
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity
import counters.HomeCounters
import app.entrydialog.DialogBinding as ReleaseNotesDialogBinding
import homeevents.HomeEvent
import homeevents.OpenAdditionalScanCenter
import homeevents.OpenMessageList
import homeevents.OpenNotificationCenter
import homeevents.RefreshFinished
import homeevents.RefreshStarted
import homeevents.ShowAutomaticLogoutDialog
import homeevents.ShowErrorBanner
import homeevents.ShowReleaseNotes
import homeevents.ShowWarningBanner
import homeevents.SimpleHomeEvent
import app.dispatch6.IntentExtras.putMaintenanceId as putAccountId
import app.domain.user.MigrationFlagModel as ReleaseNote
import app.ui3.IntentExtrasAction as IntentConfigurator
import uihelpers.bindAppBarState
import com.h43.jalrarix.ui_kit.setName
import app.util3.Dialogs.showMessageDialog
import app.util3.Dialogs.showEntriesDialog as showReleaseNotesDialog

internal class HomeFragmentObserver(
    private val switchIndex: Int,
    private val fragment: HomeFragment
): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (switchIndex) {
            // A value that is not a HomeEvent makes this cast throw ClassCastException.
            0 -> when (val event = value as HomeEvent) {
                is OpenNotificationCenter -> {
                    val accountId = fragment.accountId()
                    val context = fragment.requireContext()
                    // The configurator is applied after the account id is added, just before the
                    // activity starts. The same three-step sequence repeats for each navigation
                    // target.
                    val configurator = IntentConfigurator(false, null, 0)
                    val intent = Intent(context, NotificationCenterActivity::class.java)
                    putAccountId(accountId, intent)
                    configurator.invoke(intent)
                    context.startActivity(intent)
                }
                is OpenMessageList -> {
                    val accountId = fragment.accountId()
                    val context = fragment.requireContext()
                    val configurator = IntentConfigurator(false, null, 0)
                    val intent = Intent(context, MessageListActivity::class.java)
                    putAccountId(accountId, intent)
                    configurator.invoke(intent)
                    context.startActivity(intent)
                }
                is OpenAdditionalScanCenter -> {
                    val accountId = fragment.accountId()
                    val context = fragment.requireContext()
                    val configurator = IntentConfigurator(false, null, 0)
                    val intent = Intent(context, AdditionalScanCenterActivity::class.java)
                    putAccountId(accountId, intent)
                    configurator.invoke(intent)
                    context.startActivity(intent)
                }
                SimpleHomeEvent.OpenProfile -> {
                    // Logs an analytics event carrying the current screen label, then delegates to
                    // the host listener; nothing opens when listener is null.
                    logEvent("Home", "ProfileOpenedFromHome", "Click", fragment.screenContext().label)
                    fragment.listener?.openProfile()
                }
                is RefreshStarted -> {
                    // Any banner left from an earlier result is hidden as soon as a new refresh
                    // begins.
                    fragment.binding?.banner?.hide()
                    fragment.binding?.swipeRefresh?.isRefreshing = true
                }
                is RefreshFinished -> fragment.binding?.swipeRefresh?.isRefreshing = false
                SimpleHomeEvent.Idle -> {}
                is ShowErrorBanner -> fragment.showBanner(2132018786)
                is ShowWarningBanner -> fragment.showBanner(2132018426)
                is ShowAutomaticLogoutDialog -> showMessageDialog(
                    fragment.requireContext(),
                    if (event.isDentalPro) 2132017379 else 2132017378,
                    HomeFragmentAction<Unit>(5, fragment)
                )
                is ShowReleaseNotes -> {
                    val releaseNotes = event.releaseNotes
                    // Only release notes with a matching page are shown.
                    val pages = ArrayList<HomeEntry>()
                    for (releaseNote in releaseNotes) {
                        // Only the exact string "7.14.0" maps to a page. Notes with versions
                        // "7.13.0" and "7.14.0" give one page, while "7.13.0" alone gives no
                        // dialog.
                        val page = if (releaseNote.version == "7.14.0") HomeEntry.RELEASE_7_14_0 else null
                        if (page != null) {
                            pages.add(page)
                        }
                    }
                    if (pages.isNotEmpty()) {
                        // The callback receives the full unfiltered list, and the cast throws if
                        // that list is not an ArrayList.
                        @Suppress("UNCHECKED_CAST")
                        showReleaseNotesDialog(
                            ReleaseNotesDialogBinding.inflate(fragment.layoutInflater),
                            fragment.requireContext(),
                            pages,
                            ReleaseNotesCallback(fragment, 23, releaseNotes as ArrayList<ReleaseNote>)
                        )
                    }
                }
                else -> {}
            }
            // Each card shows a loader until its count is known.
            1 -> {
                // A null HomeCounters makes counters!! throw whenever binding is set.
                val counters = value as HomeCounters?
                fragment.binding?.run {
                    val messageCount = counters!!.messageCount
                    if (messageCount != null) {
                        // For example, a count of "3" sets the value and stops the loader, while
                        // null keeps the old value and shows the loader.
                        messagesCard.valueString = messageCount
                    }
                    messagesCard.setLoading(messageCount == null)
                    val additionalScanCount = counters.additionalScanCount
                    if (additionalScanCount != null) {
                        additionalScanCard.valueString = additionalScanCount
                    }
                    additionalScanCard.setLoading(additionalScanCount == null)
                    val notificationCount = counters.notificationCount
                    if (notificationCount != null) {
                        notificationsCard.valueString = notificationCount
                    }
                    notificationsCard.setLoading(notificationCount == null)
                }
            }
            2 -> {
                val state = value as AppBarState?
                val binding = fragment.binding
                // A null state or a cleared binding skips the app bar update.
                if (binding != null && state != null) {
                    bindAppBarState(binding.appBar, state, null)
                }
            }
            else -> {
                // The name may be null and is passed to setName unchanged.
                val name = value as String?
                fragment.binding?.appBar?.setName(name)
            }
        }
    }
}
