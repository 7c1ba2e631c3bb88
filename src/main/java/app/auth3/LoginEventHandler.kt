/*
 * Handles one value for the login flow activity in one of two modes chosen by kind. Kind 0 treats
 * the value as a DialogState and acts on it: navigating, showing message, choice, confirm and
 * input dialogs, opening an email app, passing login results on or finishing the activity. Any
 * other kind treats the value as text typed into an input dialog; the ShowSecretCodePrompt branch
 * creates such an instance as that dialog's callback. Several dialog buttons reach back into the
 * activity's view model, which is cast to EnvironmentLoginViewModel.
 */
package app.auth3

import android.content.Intent
import com.h43.jalrarix.ui.login.LoginFlowActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.domain.user.EnvironmentId
import kotlinx.coroutines.launch
import app.flow2.ListBindingLambda as ActivityInputCallback
import app.events.AuthResultWithClose
import loginevents.CloseLoginFlow
import app.events.DialogState
import loginevents.OpenEmailApp
import app.events.ShowAutomaticLogoutDialog
import app.events.ShowCustomApiServerUrlDialog
import app.events.ShowEnvChangeWarning
import app.events.ShowEnvSelectionDialog
import loginevents.ShowInfoDialog
import app.events.ShowPage
import app.events.ShowResetPasswordDialog
import loginevents.ShowSecretCodePrompt
import app.viewmodel.EnvironmentLoginViewModel
import app.viewmodel.ResetPasswordCoroutine
import app.dispatch6.ThemeColors
import app.util3.BaseObject
import app.util3.Dialogs
import java.util.Objects

internal class LoginEventHandler(private val activity: LoginFlowActivity, private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(value: Any?): Unit {
        when (kind) {
            // A value of the wrong type for the kind throws ClassCastException here.
            0 -> this(value as DialogState)
            else -> this(value as String?)
        }
    }

    private operator fun invoke(event: DialogState) {
        activity.logger
        Objects.toString(event)
        when (event) {
            is ShowPage -> {
                // The reset runs before the new page is shown; the page must be a BaseObject or
                // the cast throws.
                if (event.reset) {
                    activity.resetNavigation()
                }
                activity.showScreen(event.page as BaseObject)
            }
            is ShowAutomaticLogoutDialog -> {
                Dialogs.showMessageDialog(activity, if (event.isFromDoctorApp) 2132017379 else 2132017378) {}
            }
            OpenEmailApp -> {
                // Builds an intent for the main activity of an email app; NEW_TASK starts it in
                // its own task, and the chooser, with no title, lets the user pick the app.
                val sendIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(Intent.createChooser(sendIntent, null))
            }
            ShowSecretCodePrompt -> {
                val text = activity.getString(2132018488)
                activity.showInputDialog(LoginEventHandler(activity, 1), text)
            }
            is ShowEnvSelectionDialog -> {
                val builder = AlertDialog.Builder(activity).setTitle(2132017601)
                val environments = event.environments
                val list = environments.map { it.value }
                // which is the index of the tapped item and fits both list and environments, since
                // map keeps the order; the choice is not saved here but posted as a warning event.
                builder.setItems(list.toTypedArray()) { _, which ->
                    (activity.viewModel as EnvironmentLoginViewModel).postEvent(ShowEnvChangeWarning(environments[which].value))
                }
                builder.show()
            }
            is ShowEnvChangeWarning -> {
                // Not cancelable, so the dialog closes only through Continue or Cancel, and only
                // Continue saves the environment.
                val builder = AlertDialog.Builder(activity).setCancelable(false)
                val environment = event.environment
                builder.setPositiveButton("Continue") { _, _ ->
                    (activity.viewModel as EnvironmentLoginViewModel).saveEnvironment(EnvironmentId(environment))
                }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .setMessage("By changing of environment, all the accounts will be logged out. Are you sure you want to continue?")
                    .show()
            }
            is ShowCustomApiServerUrlDialog -> {
                val logout = event.logout
                activity.showInputDialog(ActivityInputCallback(activity, logout, 2), "Custom API url")
            }
            is ShowResetPasswordDialog -> {
                val primary = ThemeColors.resolveColor(activity.theme, 2130969005)
                val error = ThemeColors.resolveColor(activity.theme, 2130968967)
                val viewModel = activity.viewModel as EnvironmentLoginViewModel
                // mutate gives this dialog its own drawable state, so the tint does not change
                // other users of the same drawable.
                val icon = ContextCompat.getDrawable(activity, 2131231198)?.mutate()
                icon?.setTint(error)
                // getButton is read after show, because the buttons exist only once the dialog is
                // shown; the reset runs in the view model's scope, not tied to the dialog.
                AlertDialog.Builder(activity)
                    .setTitle(2132018508)
                    .setMessage(2132018507)
                    .setIcon(icon)
                    .setPositiveButton(2132018506) { _, _ ->
                        viewModel.viewModelScope.launch { ResetPasswordCoroutine(viewModel, event.email).run() }
                    }
                    // The negative button does nothing but close the dialog.
                    .setNegativeButton(2132018505) { _, _ -> EmptyAction() }
                    .show()
                    .getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(primary)
            }
            ShowInfoDialog -> {
                AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .setMessage(2132019332)
                    .show()
            }
            is AuthResultWithClose -> {
                // As with ShowPage, navigation is reset before the result is handled.
                if (event.closeCurrentPage) {
                    activity.resetNavigation()
                }
                activity.handleLoginState(event.result)
            }
            is CloseLoginFlow -> activity.finish()
            else -> {}
        }
    }

    /**
     * Only the exact code acts; null or any other text is ignored.
     */
    private operator fun invoke(input: String?) {
        val viewModel = activity.viewModel as EnvironmentLoginViewModel
        // Hidden code that opens the environment selection
        if (input == "dm5842") {
            val store = viewModel.environmentHolder.store
            // Only environments visible for the current build are offered, and the dialog receives
            // their keys.
            val visible = store.allEnvironments().filterValues { it.isVisibleForBuild(store.currentBuild) }
            viewModel.postEvent(ShowEnvSelectionDialog(visible.keys.toList()))
        }
    }
}
