package app.faq

import account.AccountFragment
import agenda.AgendaItemView
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.media.MediaPlayer
import android.provider.Browser
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import animation.AnimationMode
import app.appointment.model.Appointment
import app.appointment.model.AppointmentSlot
import fragments.FragmentArguments
import arguments.ProfileArgument
import auth.AuthCancelled
import auth.AuthDenied
import auth.AuthExpired
import auth.AuthInvalid
import auth.AuthTimedOut
import auth.AuthUnavailable
import app.ui3.BaseFragment
import app.ui3.IntentExtrasAction
import bindings.TitleBinding
import callbacks.ActivityAction
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity
import com.h43.jalrarix.ui.home.DoctorHomeActivity
import com.h43.jalrarix.ui.login.DirectLoginActivity
import com.h43.jalrarix.ui.maintenance.MaintenanceActivity
import app.dispatch6.IntentExtras
import app.dispatch6.ThemeColors
import errors.UnknownTabException
import app.tooth.support.EventSink
import forceupdate.ForceUpdateAction
import forceupdate.StaticDialogAction
import handlers.ActivityUriAction
import home.AppointmentClickListener
import home.DashboardFragment
import home.HomeFragment
import home.PlayAnimationBlock
import images.ImageSource
import inbox.InboxFragment
import kotlin.jvm.internal.Lambda
import app.viewmodel.EnvironmentLoginViewModel
import messages.MessageHelper
import photo.ScanItem
import app.di.MainTab
import pages.Screen
import tabs.TabOrdinals
import ui.widgets.DialogBuilder
import viewstate.AnimationState
import app.events.AuthResult
import viewstate.DirectLoginEvent
import viewstate.DirectLoginExpired
import viewstate.DirectLoginFailed
import viewstate.DirectLoginSucceeded
import viewstate.ForceUpdateEvent
import app.events.GoToStore
import viewstate.HandleAuthResult
import app.events.InfoScan
import app.events.InstallApk
import app.events.LoadUrl
import app.events.LoginViewModel
import viewstate.MaintenanceEvent
import viewstate.MaintenanceOngoing
import viewstate.MaintenanceOver
import viewstate.NavigationAction
import viewstate.NavigationFlow
import viewstate.NavigationTarget
import app.events.OpenUrl
import app.events.PasswordReset
import app.events.LoadFailed
import viewstate.ShowDownloadPrompt
import app.events.ShowPage
import viewstate.ShowUpdateFailed
import viewstate.ShowUpdateRequired
import viewstate.WebAuthEvent
import app.auth3.WebAuthFragment

/**
 * The branch is chosen by p. Each branch casts context and p1 to fixed types, so a mismatch throws
 * ClassCastException.
 */
class ActionHandler(
    val p: Int,
    val context: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any p not listed falls through to the maintenance branch.
        when (p) {
            0 -> {
                val action = p1
                val activity = context as RegulatoryLabelActivity
                if (action is OpenUrl) {
                    activity.logger
                    val url = action.url
                    val onMissingUrl = RegulatoryLabelAction(activity, 2)
                    // stays set only when the url has to be opened
                    var pending: Any? = Unit
                    // An empty url is treated the same as null: the missing-url action runs and
                    // nothing is opened.
                    if (url == null || url.isEmpty()) {
                        onMissingUrl.invoke()
                        pending = null
                    }
                    // Runs only while pending is still set, so the url here is non-empty.
                    if (pending != null) ActivityAction(activity, 20, url).invoke()
                } else if (action == LoadFailed) {
                    MessageHelper.show(activity, 2132019243, null)
                }
            }
            26 -> {
                val action = p1 as WebAuthEvent
                val fragment = context as WebAuthFragment
                fragment.fragmentLogger()
                when (action) {
                    is LoadUrl -> (fragment.binding?.webView as WebView?)?.loadUrl(action.url)
                    is AuthResult -> {
                        // viewModel.value must be both types, or this throws ClassCastException.
                        val vm: BaseViewModel = fragment.viewModel.value as LoginViewModel as EnvironmentLoginViewModel
                        val indicator = when (action.result) {
                            // These six outcomes report false. Every other result, including any
                            // added later, reports true.
                            AuthCancelled, AuthTimedOut, AuthDenied, AuthExpired, AuthInvalid, AuthUnavailable -> false
                            else -> true
                        }
                        vm.dispatch(HandleAuthResult(action.result, indicator))
                    }
                    is PasswordReset -> {
                        val vm = fragment.viewModel.value as LoginViewModel as EnvironmentLoginViewModel
                        val target = NavigationTarget(NavigationFlow.ResetPassword, action.token)
                        // The busy state is cleared before the reset navigation is dispatched.
                        vm.setBusy(false)
                        vm.dispatch(NavigationAction(target, true))
                    }
                }
            }
            5 -> {
                val state = p1 as ForceUpdateEvent
                val activity = context as ForceUpdateActivity
                activity.logger()
                when (state) {
                    ShowUpdateRequired -> {
                        val background = ThemeColors.resolve(activity.getTheme(), 2130969005)
                        val color = ThemeColors.resolve(activity.getTheme(), 2130968967)
                        DialogBuilder(activity).apply {
                            setIcon(2131231198, color, background)
                            title = 2132017817
                            message = 2132017816
                            positiveText = 2132017814
                            positiveAction = ForceUpdateAction(activity, 2)
                            negativeText = 2132017824
                            negativeAction = StaticDialogAction.updatePrompt
                            // These dialogs cannot be dismissed, so one of the two buttons must be
                            // chosen.
                            cancelable = false
                        }.build().show()
                    }
                    ShowUpdateFailed -> {
                        DialogBuilder(activity).apply {
                            setIcon(2131231086, null, null)
                            title = 2132017810
                            message = 2132017812
                            positiveText = 2132017811
                            positiveAction = StaticDialogAction.failurePrompt
                            negativeText = 2132017810
                            negativeAction = ForceUpdateAction(activity, 1)
                            cancelable = false
                        }.build().show()
                    }
                    is GoToStore -> {
                        val uri = state.uri
                        val intent = Intent("android.intent.action.VIEW", uri)
                        // The store package is tried first. If it is absent, the plain VIEW intent
                        // without a package is used as the fallback.
                        val storeIntent = Intent(intent).setPackage("com.android.vending")
                        // stays set only when the store could not be opened
                        var pending: Any? = Unit
                        try {
                            activity.startActivity(storeIntent)
                            pending = null
                        } catch (e: ActivityNotFoundException) {
                        }
                        if (pending != null) ActivityAction(activity, 21, intent).invoke()
                    }
                    is InstallApk -> {
                        val apkState = state
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val sourceUri = apkState.uri
                            // Read permission is granted only for content URIs; other schemes get
                            // no grant flag.
                            if (sourceUri.scheme == ContentResolver.SCHEME_CONTENT) {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            setDataAndType(sourceUri, "application/vnd.android.package-archive")
                        }
                        activity.startActivity(intent)
                    }
                    ShowDownloadPrompt -> {
                        DialogBuilder(activity).apply {
                            useDefaultIcon()
                            title = 2132017822
                            message = 2132017821
                            positiveText = 2132017827
                            positiveAction = ForceUpdateAction(activity, 0)
                            negativeText = 2132017824
                            negativeAction = StaticDialogAction.downloadPrompt
                            cancelable = false
                        }.build().show()
                    }
                    is OpenUrl -> {
                        val uri = state.uri
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Passing the app id lets a browser reuse one window for repeated links
                        // from this app.
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.packageName)
                        // stays set only when no browser could be opened
                        var pending: Any? = Unit
                        try {
                            activity.startActivity(intent)
                            pending = null
                        } catch (activityNotFound: ActivityNotFoundException) {
                        }
                        // Runs only when no activity could handle the VIEW intent.
                        if (pending != null) ActivityUriAction(activity, 22, uri).invoke()
                    }
                }
            }
            2 -> (context as MediaPlayer).setOnPreparedListener(null)
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                val userTag = entry.key as ScanItem
                val urlStrings = entry.value as List<String>
                val cards = ArrayList<ImageSource>()
                // Blank and whitespace-only strings are dropped. The group is still returned, even
                // with an empty list.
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
            12 -> {
                val options = p1 as EventSink
                // True only when kind is exactly 1.
                options.logEntry("com.h43.jalrarix.ui.appointment.EXTRA_IS_COMFORT_APPOINTMENT", (context as AppointmentSlot).kind == 1)
            }
            20 -> {
                val appointment = p1 as Appointment
                val itemView = context as AgendaItemView
                val listener = itemView.holder.listener as AppointmentClickListener
                listener.onAppointmentSelected(appointment)
            }
            27 -> {
                val action = p1 as DirectLoginEvent
                val loginActivity = context as DirectLoginActivity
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
                binder.logger()
                val destination = routable.page
                val current = binder.supportFragmentManager.findFragmentById(2131428100)
                val currentPage = if (current is InboxFragment) 2 else if (current is DashboardFragment) 1 else if (current is AccountFragment) 3 else 0
                // The fragment is replaced only when the page changes, so selecting the current
                // tab does not recreate it.
                if (currentPage != destination) {
                    // Any index other than 0 to 2 throws UnknownTabException.
                    val fragment: BaseFragment = when (TabOrdinals.indexOf(destination)) {
                        0 -> {
                            val screen = binder.profileId()
                            DashboardFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 15))
                            }
                        }
                        1 -> {
                            val screen = binder.profileId()
                            InboxFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 2))
                            }
                        }
                        2 -> {
                            val screen = binder.profileId()
                            AccountFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 3))
                            }
                        }
                        else -> throw UnknownTabException(false)
                    }
                    val transaction = binder.supportFragmentManager.beginTransaction()
                    transaction.replace(2131428100, fragment, null)
                    // commit is asynchronous; the new fragment is not attached when this returns.
                    transaction.commit()
                }
            }
            14 -> {
                val arguments = p1 as EventSink
                val pageToDisplay = context as MainTab?
                if (pageToDisplay != null) {
                    arguments.logEntry("HomeActivity_PageToDisplay", pageToDisplay)
                }
            }
            15 -> {
                val t = p1 as AnimationState
                val binder = context as HomeFragment
                if (t.mode == AnimationMode.Show) {
                    val idResourceArray = binder.requireContext().resources.obtainTypedArray(2130903042)
                    val resourcesFixedIndexes = ArrayList<Int>()
                    val length = idResourceArray.length()
                    for (index in 0 until length) {
                        val resId = idResourceArray.getResourceId(index, -1)
                        // getResourceId returns the -1 default for entries without an id, and
                        // those are skipped.
                        if (resId >= 0) {
                            resourcesFixedIndexes.add(resId)
                        }
                    }
                    // The TypedArray is released once the ids are copied and must not be read
                    // after this.
                    idResourceArray.recycle()
                    // random() throws NoSuchElementException if no id was found.
                    val idResource = resourcesFixedIndexes.random()
                    val scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(binder)
                    val block = PlayAnimationBlock(binder, idResource, null)
                    coroutines.CoroutineLauncher.launch(scope, null, 0, androidx.lifecycle.E_2(scope, block, null), 3)
                } else {
                    binder.binding?.animationView?.visibility = View.GONE
                }
            }
            16 -> {
                val title = p1 as CharSequence
                val binder = context as TitleBinding
                binder.title.setText(title)
            }
            else -> {
                val action = p1 as MaintenanceEvent
                val binder = context as MaintenanceActivity
                when (action) {
                    is MaintenanceOver -> {
                        val profile = binder.profileId()
                        val extrasAction = IntentExtrasAction(true, null, 0)
                        val intent = Intent(binder, DoctorHomeActivity::class.java)
                        IntentExtras.putProfile(profile, intent)
                        extrasAction.invoke(intent)
                        binder.startActivity(intent)
                    }
                    is MaintenanceOngoing -> {
                        (binder.binding.progress as ProgressBar).setVisibility(View.GONE)
                        val text = binder.getString(2132018613)
                        (binder.binding.button as Button).setText(text)
                    }
                }
                return Unit
            }
        }
        // Branches without their own return yield Unit.
        return Unit
    }
}
