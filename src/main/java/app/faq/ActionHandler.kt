/*
 * Routes one incoming event to the UI handling for a screen, picking the handler by the integer p
 * fixed at construction. Handlers cover opening a regulatory-label URL, force-update dialogs with
 * store, APK and browser launches, and releasing a media player's listener. Others build image
 * sources for a scan item, forward a slot selection, react to direct-login results, switch home
 * tabs and handle maintenance results. Each branch casts context and the argument to the types it
 * expects, so the caller must pair p with a matching context and event. Branch 7 returns a Pair
 * and every other branch returns Unit.
 */
package app.faq

import account.AccountFragment
import app.ui.holder.SlotListHolder
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.media.MediaPlayer
import android.provider.Browser
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import app.appointment.model.Appointment
import fragments.FragmentArguments
import arguments.ProfileArgument
import app.ui3.BaseFragment
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity
import com.h43.jalrarix.ui.home.DoctorHomeActivity
import com.h43.jalrarix.ui.login.DirectLoginActivity
import com.h43.jalrarix.ui.maintenance.MaintenanceActivity
import app.dispatch6.IntentExtras
import app.dispatch6.ThemeColors
import resources.cache.UnreachableBranchException as UnknownTabException
import app.home.AppointmentListener
import app.appointment.model.AppointmentSlot
import home.DashboardFragment
import images.ImageSource
import inbox.InboxFragment
import kotlin.jvm.internal.Lambda
import photo.ScanItem
import app.di.MainTab
import pages.Screen
import tabs.TabOrdinals
import ui.widgets.DialogBuilder
import viewstate.DirectLoginEvent
import viewstate.DirectLoginExpired
import viewstate.DirectLoginFailed
import viewstate.DirectLoginSucceeded
import app.events.GoToApkDownloadPage
import app.events.MaintenanceEvent
import app.events.MaintenanceOngoing
import app.events.MaintenanceOver
import app.events.NavigationAction2
import app.events.ShowDownloadPrompt
import app.events.ShowUpdateFailed
import app.events.ShowUpdateRequired
import app.forceupdate.ConstantUnitFunction
import app.forceupdate.ForceUpdateActions
import app.multiplex.MultiTaskLambda
import app.scheduling.SupportHelpers
import app.util3.Dialogs
import app.events.GoToStore
import app.events.InfoScan
import app.events.InstallApk
import app.events.OpenUrl
import app.events.LoadFailed
import app.events.ShowPage

/**
 * Both values are fixed at construction, so one instance always runs the same branch of invoke.
 * The context must already be of the type that branch casts to.
 */
class ActionHandler(
    val p: Int,
    val context: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * None of the casts below is checked, so a mismatched p1 or context throws ClassCastException.
     * In branches 0 and 5, a value of the right type that no case matches falls through with no
     * effect.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (p) {
            0 -> {
                val action = p1
                val activity = context as RegulatoryLabelActivity
                if (action is OpenUrl) {
                    activity.logger
                    val url = action.url
                    // Built before the check so it can run when the URL is null or empty. For
                    // example, an OpenUrl with url "" runs this callback, clears pending and skips
                    // opening.
                    val onMissingUrl = RegulatoryLabelAction(activity, 2)
                    // stays set only when the url has to be opened
                    var pending: Any? = Unit
                    if (url == null || url.isEmpty()) {
                        onMissingUrl.invoke()
                        pending = null
                    }
                    // Reached with pending still set only for a non-empty url, so openUrl never
                    // receives null or "".
                    if (pending != null) SupportHelpers.openUrl(activity, Intent.ACTION_VIEW, url)
                } else if (action == LoadFailed) {
                    Dialogs.showMessageDialog(activity, 2132019243, null)
                }
            }
            5 -> {
                val state = p1 as NavigationAction2
                val activity = context as ForceUpdateActivity
                activity.logger
                when (state) {
                    ShowUpdateRequired -> {
                        // Both attributes are resolved against the activity's current theme and
                        // passed to setIcon as the icon's color and background.
                        val background = ThemeColors.resolve(activity.getTheme(), 2130969005)
                        val color = ThemeColors.resolve(activity.getTheme(), 2130968967)
                        DialogBuilder(activity).apply {
                            setIcon(2131231198, color, background)
                            titleRes = 2132017817
                            messageRes = 2132017816
                            positiveTextRes = 2132017814
                            positiveAction = ForceUpdateActions(activity, 2)
                            negativeTextRes = 2132017824
                            negativeAction = ConstantUnitFunction.FIRST
                            // Each of the three dialogs in this branch is non-cancelable, so it
                            // closes only through one of its two buttons.
                            cancelable = false
                        }.createDialog().show()
                    }
                    ShowUpdateFailed -> {
                        DialogBuilder(activity).apply {
                            setIcon(2131231086, null, null)
                            titleRes = 2132017810
                            messageRes = 2132017812
                            positiveTextRes = 2132017811
                            positiveAction = ConstantUnitFunction.SECOND
                            negativeTextRes = 2132017810
                            negativeAction = ForceUpdateActions(activity, 1)
                            cancelable = false
                        }.createDialog().show()
                    }
                    is GoToStore -> {
                        val uri = state.storeUri
                        val intent = Intent("android.intent.action.VIEW", uri)
                        // The copy is pinned to the Play Store package; if that fails, the
                        // fallback opens the same Uri through SupportHelpers.openUrl without a
                        // package.
                        val storeIntent = Intent(intent).setPackage("com.android.vending")
                        // stays set only when the store could not be opened
                        var pending: Any? = Unit
                        // When no activity matches the pinned intent, startActivity throws
                        // ActivityNotFoundException. The exception is swallowed here, so pending
                        // stays set and the fallback runs.
                        try {
                            activity.startActivity(storeIntent)
                            pending = null
                        } catch (e: ActivityNotFoundException) {
                        }
                        if (pending != null) SupportHelpers.openUrl(activity, Intent.ACTION_VIEW, uri.toString())
                    }
                    is InstallApk -> {
                        val apkState = state
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // Starts the installer as a new task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val sourceUri = apkState.apkUri
                            // Read permission is granted only for content: URIs, so the receiving
                            // installer can read the APK through the content provider.
                            if (sourceUri.scheme == ContentResolver.SCHEME_CONTENT) {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            // Sets data and type in one call, because setData alone clears the
                            // type and setType alone clears the data.
                            setDataAndType(sourceUri, "application/vnd.android.package-archive")
                        }
                        activity.startActivity(intent)
                    }
                    ShowDownloadPrompt -> {
                        DialogBuilder(activity).apply {
                            setDefaultIcon()
                            titleRes = 2132017822
                            messageRes = 2132017821
                            positiveTextRes = 2132017827
                            positiveAction = ForceUpdateActions(activity, 0)
                            negativeTextRes = 2132017824
                            negativeAction = ConstantUnitFunction.THIRD
                            cancelable = false
                        }.createDialog().show()
                    }
                    is GoToApkDownloadPage -> {
                        val uri = state.apkWebsiteUri
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // EXTRA_APPLICATION_ID tags the request with this app's package, so a
                        // browser can reuse the tab opened for this app instead of opening a new
                        // one.
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.packageName)
                        // stays set only when no browser could be opened
                        var pending: Any? = Unit
                        try {
                            activity.startActivity(intent)
                            pending = null
                        } catch (activityNotFound: ActivityNotFoundException) {
                        }
                        // With no activity able to show the page, a MultiTaskLambda built with 22
                        // and the same Uri runs instead.
                        if (pending != null) MultiTaskLambda(activity, 22, uri).invoke()
                    }
                }
            }
            // Clears the prepared listener on the MediaPlayer passed as context; p1 is not used.
            2 -> (context as MediaPlayer).setOnPreparedListener(null)
            7 -> {
                // The entry pairs a scan item (key) with its list of URL strings (value).
                val entry = p1 as Map.Entry<*, *>
                val userTag = entry.key as ScanItem
                val urlStrings = entry.value as List<String>
                val cards = ArrayList<ImageSource>()
                // Blank strings, whether empty or whitespace only, are dropped. For example,
                // ["u1", " ", "u2"] yields two ImageSource objects, each carrying the auth of the
                // InfoScan context, in the original order.
                urlStrings.forEach { url ->
                    val logoUrl = if (!url.isBlank()) {
                        ImageSource(url, (context as InfoScan).auth)
                    } else {
                        null
                    }
                    if (logoUrl != null) {
                        cards.add(logoUrl)
                    }
                }
                return Pair(userTag, cards)
            }
            20 -> {
                val appointment = p1 as AppointmentSlot
                val itemView = context as SlotListHolder
                // The listener is read from the holder's callbacks when the slot is tapped and
                // cast on each call. The slot is passed to it unchanged.
                val listener = itemView.callbacks.value as AppointmentListener
                listener.onSlotSelected(appointment)
            }
            27 -> {
                val action = p1 as DirectLoginEvent
                val loginActivity = context as DirectLoginActivity
                // Succeeded opens a session with the result and Failed navigates to the entry
                // screen. Expired shows a long toast and then closes this screen.
                when (action) {
                    is DirectLoginSucceeded -> loginActivity.openSession(action.result)
                    is DirectLoginFailed -> loginActivity.navigate(Screen.ENTRY)
                    DirectLoginExpired -> {
                        Toast.makeText(loginActivity, 2132018482, Toast.LENGTH_LONG).show()
                        loginActivity.closeScreen()
                    }
                }
            }
            13 -> {
                val routable = p1 as ShowPage
                val binder = context as DoctorHomeActivity
                binder.logger
                val destination = routable.page
                // The fragment now in the container is mapped to a page number: Inbox 2, Dashboard
                // 1, Account 3, and anything else or no fragment 0.
                val current = binder.supportFragmentManager.findFragmentById(2131428100)
                val currentPage = if (current is InboxFragment) 2 else if (current is DashboardFragment) 1 else if (current is AccountFragment) 3 else 0
                // No transaction happens when the requested page equals that number. For example,
                // destination 1 while a DashboardFragment is shown leaves the screen as it is.
                if (currentPage != destination) {
                    // The replacement is chosen by TabOrdinals.indexOf(destination), not by the
                    // numbers above. Index 0 builds the Dashboard, 1 the Inbox and 2 the Account,
                    // and any other index throws UnknownTabException.
                    val fragment: BaseFragment = when (TabOrdinals.indexOf(destination)) {
                        0 -> {
                            // Each new fragment gets the activity's maintenanceId in a
                            // ProfileArgument together with a per-tab number: 15, 2 or 3.
                            val screen = binder.maintenanceId
                            DashboardFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 15))
                            }
                        }
                        1 -> {
                            val screen = binder.maintenanceId
                            InboxFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 2))
                            }
                        }
                        2 -> {
                            val screen = binder.maintenanceId
                            AccountFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 3))
                            }
                        }
                        else -> throw UnknownTabException(false)
                    }
                    // replace removes whatever fragments sit in the container before adding the
                    // new one, and commit schedules the change instead of running it at once.
                    val transaction = binder.supportFragmentManager.beginTransaction()
                    transaction.replace(2131428100, fragment, null)
                    transaction.commit()
                }
            }
            else -> {
                // Any p not matched above lands here, so p1 must be a MaintenanceEvent and context
                // a MaintenanceActivity.
                val action = p1 as MaintenanceEvent
                val binder = context as MaintenanceActivity
                when (action) {
                    is MaintenanceOver -> {
                        // The home activity receives the same maintenanceId first, and
                        // IntentExtrasAction then applies its own settings to the intent before it
                        // is launched.
                        val profile = binder.maintenanceId
                        val extrasAction = IntentExtrasAction(true, null, 0)
                        val intent = Intent(binder, DoctorHomeActivity::class.java)
                        IntentExtras.putMaintenanceId(profile, intent)
                        extrasAction.invoke(intent)
                        binder.startActivity(intent)
                    }
                    is MaintenanceOngoing -> {
                        (binder.binding.progressBar as ProgressBar).setVisibility(View.GONE)
                        // While maintenance continues, the progress bar is hidden and the retry
                        // button's label is replaced with this string.
                        val text = binder.getString(2132018613)
                        (binder.binding.retryButton as Button).setText(text)
                    }
                }
                // Returns here directly, so the shared return below serves branches 0, 2, 5, 13,
                // 20 and 27.
                return Unit
            }
        }
        return Unit
    }
}
