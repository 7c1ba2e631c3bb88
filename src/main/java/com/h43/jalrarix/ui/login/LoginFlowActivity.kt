/*
 * Runs a sign-in flow as a series of steps, one fragment at a time, in a single container. The
 * view model supplies screen states (BaseObject values), and showScreen turns each state into a
 * fragment with its arguments. The first step is placed without animation or back stack entry;
 * each later step is animated and pushed, so back returns to the step before. While the activity
 * is STARTED, the view model's loading state switches the current step's controls off and on, and
 * its events go to LoginEventHandler. An e-mail address passed in the intent is handed to the view
 * model once, and the extra is then removed.
 */
package com.h43.jalrarix.ui.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import app.auth3.ActionChoiceFragment
import app.auth3.BaseAuthFragment
import app.auth3.BaseLoginActivity
import app.auth3.EmailArgsWriter
import app.auth3.EmailFragment
import app.auth3.EmailSentFragment
import app.auth3.EnterKeyListener
import app.auth3.LoginDestination
import app.auth3.LoginEventHandler
import app.auth3.LoginFlowHost
import app.auth3.LoginScreen
import app.auth3.PasswordInputFragment
import app.auth3.PasswordResetScreen
import app.auth3.PatientScreen
import app.auth3.RegistrationScreen
import app.auth3.WebAuthFragment
import app.auth3.WelcomeFragment
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util3.BaseObject
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import resources.cache.UnreachableBranchException
import observers.ObserverWrapper
import flowbinding.ActivityLoginBinding
import fragments.FragmentArguments
import app.events.DmAuth
import app.events.EmailInput
import app.events.EmailSent
import app.events.HelloState
import app.events.LoginChoiceState
import app.events.LoginType
import app.events.LoginViewModel
import app.events.PasswordInput
import app.viewmodel.EnvironmentLoginViewModel

class LoginFlowActivity : BaseLoginActivity(), LoginDestination, LoginFlowHost,
    PatientScreen, LoginScreen, RegistrationScreen, PasswordResetScreen {
    lateinit var binding: ActivityLoginBinding
    val viewModel: LoginViewModel by viewModels<EnvironmentLoginViewModel>()

    /**
     * Null when the container is empty or holds a fragment that is not a BaseAuthFragment, so
     * callers use safe calls.
     */
    val currentFragment: BaseAuthFragment?
        get() = supportFragmentManager.findFragmentById(R.id.stepFragmentContainer) as? BaseAuthFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        val view = layoutInflater.inflate(2131623984, null, false)
        // id always holds the view being checked, so the exception below names the first one
        // missing; if the container and the next view exist but the Group does not, it names
        // 2131428538.
        var id = R.id.stepFragmentContainer
        if (ViewBindings.findChildViewById<View>(view, R.id.stepFragmentContainer) != null) {
            id = 2131428536
            if (ViewBindings.findChildViewById<View>(view, 2131428536) != null) {
                id = 2131428538
                val group = ViewBindings.findChildViewById(view, 2131428538) as Group?
                if (group != null) {
                    id = 2131428717
                    if (ViewBindings.findChildViewById<View>(view, 2131428717) != null) {
                        val layout = view as ConstraintLayout
                        // The binding keeps only the root layout and the group; the other views
                        // are only checked for presence.
                        binding = ActivityLoginBinding(layout, group)

                        setContentView(layout)

                        // While a sign-in request runs, the step on screen has its controls off.
                        lifecycleScope.launch {
                            // Collection stops when the activity is stopped and starts again on
                            // start, so controls are only toggled while the screen is visible.
                            repeatOnLifecycle(Lifecycle.State.STARTED) {
                                (viewModel as EnvironmentLoginViewModel).loadingState.collect {
                                    currentFragment?.setControlsEnabled(!it)
                                }
                            }
                        }

                        (viewModel as BaseViewModel).eventLiveData.observe(this, ObserverWrapper(LoginEventHandler(this, 0)))

                        if (savedInstanceState == null) {
                            // After recreation the fragment manager restores the shown step and
                            // its back stack itself, so showing the first screen again would push
                            // a duplicate step.
                            showScreen(viewModel.launchDispatcher)
                        }

                        // An e-mail address passed in opens the password login e-mail step
                        val email = intent.getStringExtra(EMAIL_RESTORED)
                        // This runs on every creation, saved state or not; because the extra is
                        // removed right after, later reads of this intent find no address.
                        if (email != null) {
                            (viewModel as EnvironmentLoginViewModel).finishLoading(
                                EmailInput(LoginType.PatientPasswordLogin, email)
                            )
                        }

                        // The extra is only used once
                        intent.removeExtra(EMAIL_RESTORED)
                        return
                    }
                }
            }
        }
        // Reached when any check above fails.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onRetry() {
        // Does nothing if no BaseAuthFragment is on screen.
        currentFragment?.onRetry()
    }

    /**
     * HelloState and LoginChoiceState are matched by equality with their single instances, and the
     * other states by type; any other state throws UnreachableBranchException.
     */
    fun showScreen(screen: BaseObject) {
        val fragment: BaseAuthFragment
        if (screen == HelloState.INSTANCE) {
            fragment = WelcomeFragment()
        } else if (screen == LoginChoiceState.INSTANCE) {
            fragment = ActionChoiceFragment()
        } else if (screen is EmailInput) {
            fragment = EmailFragment()
            FragmentArguments.withArgs(fragment) {
                it.putSerializable("EmailInputFragment_emailPurpose", screen.purpose)
                it.putString("EmailInputFragment_prefilled_email", screen.prefilledEmail)
            }
        } else if (screen is PasswordInput) {
            fragment = PasswordInputFragment()
            FragmentArguments.withArgs(fragment, EmailArgsWriter(screen.email, screen.purpose))
        } else if (screen is DmAuth) {
            fragment = WebAuthFragment()
            FragmentArguments.withArgs(fragment) {
                it.putParcelable("DMAUTH_CONFIG", screen.config)
                it.putString("EMAIL", screen.email)
            }
        } else {
            if (screen !is EmailSent) {
                throw UnreachableBranchException(false)
            }
            fragment = EmailSentFragment()
            FragmentArguments.withArgs(fragment, EmailArgsWriter(screen.purpose, screen.email))
        }

        val transaction = supportFragmentManager.beginTransaction()
        // No enter animation for the first screen; later screens go on the back stack
        val isFirstScreen = currentFragment == null
        transaction.setCustomAnimations(if (isFirstScreen) 0 else R.anim.step_enter, R.anim.step_exit, R.anim.step_pop_enter, R.anim.step_pop_exit)
        transaction.replace(R.id.stepFragmentContainer, fragment, null)
        transaction.setReorderingAllowed(true)
        if (!isFirstScreen) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * The OK button passes the typed text (an empty string if nothing was typed) to action; cancel
     * only dismisses, and the dialog cannot be dismissed by other means.
     */
    fun showInputDialog(action: (String?) -> Unit, message: String) {
        val input: TextView = EditText(this)
        input.setImeOptions(EditorInfo.IME_ACTION_DONE)
        input.setSingleLine()
        val alertDialog: AlertDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(message)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> action(input.text.toString()) }
            .setNegativeButton(2132017227) { dialog, _ -> dialog.dismiss() }
            .create()

        // The Done key goes through the positive button, so it runs the same action and dismissal
        // as tapping OK; the button is looked up at key time, when the dialog is already shown.
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                true
            } else {
                false
            }
        }

        alertDialog.setOnKeyListener(EnterKeyListener(alertDialog))

        alertDialog.show()
    }

    /** Drops every step on the back stack, so the next step shown starts the flow again. */
    fun resetNavigation() {
        // Pops every back stack entry, which returns the container to the first step, the one that
        // was never pushed; the pop runs asynchronously.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun goBack() {
        // Going through the dispatcher lets registered back callbacks run first; otherwise the
        // default pops a step, or finishes the activity when none is left.
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        /**
         * Intent extra with an e-mail address, read once in onCreate.
         */
        const val EMAIL_RESTORED = "com.h43.jalrarix.ui.login.mail"

        const val defaultCode: Int = 0
    }
}
