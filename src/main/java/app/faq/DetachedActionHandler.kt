/*
 * Runs one of five actions chosen by p. Each action casts p1 to the value it expects and context
 * to the screen or holder it acts on, then returns Unit. Kind 26 sends a web sign-in event to the
 * login view model or the web view. Kinds 12 and 14 write launch entries through an EventSink, 15
 * shows or hides the home animation, and 16 sets a title. Any other p throws
 * IllegalArgumentException, and a p1 or context of the wrong type fails its cast.
 */
package app.faq

import android.view.View
import android.webkit.WebView
import animation.AnimationMode
import app.appointment.model.AppointmentSlot
import app.auth3.WebAuthFragment
import app.events.AuthResult
import app.events.LoadUrl
import app.events.LoginViewModel
import app.events.PasswordReset
import app.tooth.support.EventSink
import app.di.MainTab
import app.viewmodel.EnvironmentLoginViewModel
import auth.AuthCancelled
import auth.AuthDenied
import auth.AuthExpired
import auth.AuthInvalid
import auth.AuthTimedOut
import auth.AuthUnavailable
import bindings.TitleBinding
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import home.HomeFragment
import home.PlayAnimationBlock
import kotlin.jvm.internal.Lambda
import viewstate.AnimationState
import viewstate.HandleAuthResult
import viewstate.NavigationAction
import viewstate.NavigationFlow
import viewstate.NavigationTarget
import viewstate.WebAuthEvent

/**
 * Kinds of the merged app.faq.ActionHandler that no code constructs (web sign-in events, the
 * comfort-appointment and home-page extras, the home animation, a title binding), moved out of it
 * unchanged. The screens handle these themselves now (WebAuthFragment, HomeLaunchExtras,
 * AppointmentBookingCallbacks).
 */
class DetachedActionHandler(
    val p: Int,
    val context: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // p fixes the types of both p1 and context, so they must come as a matching pair: p = 16
        // needs a CharSequence and a TitleBinding.
        when (p) {
            26 -> {
                val action = p1 as WebAuthEvent
                val fragment = context as WebAuthFragment
                fragment.fragmentLogger()
                // A LoadUrl does nothing while the binding or its web view is null.
                when (action) {
                    is LoadUrl -> (fragment.binding?.webView as WebView?)?.loadUrl(action.url)
                    is AuthResult -> {
                        val vm: BaseViewModel = fragment.viewModel.value as LoginViewModel as EnvironmentLoginViewModel
                        // Each of the six listed results gives false and any other result gives
                        // true; the flag goes into HandleAuthResult together with the result.
                        val indicator = when (action.result) {
                            AuthCancelled, AuthTimedOut, AuthDenied, AuthExpired, AuthInvalid, AuthUnavailable -> false
                            else -> true
                        }
                        vm.dispatch(HandleAuthResult(action.result, indicator))
                    }
                    is PasswordReset -> {
                        val vm = fragment.viewModel.value as LoginViewModel as EnvironmentLoginViewModel
                        val target = NavigationTarget(NavigationFlow.ResetPassword, action.token)
                        // The busy state is cleared before the navigation to the reset-password
                        // flow is dispatched with the event's token.
                        vm.setBusy(false)
                        vm.dispatch(NavigationAction(target, true))
                    }
                }
            }
            12 -> {
                val options = p1 as EventSink
                // The flag is true only when the slot's kind equals 1; any other kind logs false.
                options.logEntry("com.h43.jalrarix.ui.appointment.EXTRA_IS_COMFORT_APPOINTMENT", (context as AppointmentSlot).kind == 1)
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
                        // An entry that is not a resource reference reads as -1 and is skipped, so
                        // only usable ids are collected.
                        val resId = idResourceArray.getResourceId(index, -1)
                        if (resId >= 0) {
                            resourcesFixedIndexes.add(resId)
                        }
                    }
                    // The typed array is recycled once its ids are copied and must not be read
                    // after this.
                    idResourceArray.recycle()
                    // random() throws NoSuchElementException when no usable id was collected.
                    val idResource = resourcesFixedIndexes.random()
                    val scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(binder)
                    val block = PlayAnimationBlock(binder, idResource, null)
                    coroutines.CoroutineLauncher.launch(scope, null, 0, androidx.lifecycle.E_2(scope, block, null), 3)
                } else {
                    // Any mode other than Show hides the view; nothing happens while the binding
                    // or its animation view is null.
                    binder.binding?.animationView?.visibility = View.GONE
                }
            }
            16 -> {
                val title = p1 as CharSequence
                val binder = context as TitleBinding
                binder.title.setText(title)
            }
            else -> throw IllegalArgumentException("No kind $p")
        }
        // Every handled kind returns Unit, so the results of the inner calls are not passed back.
        return Unit
    }
}
