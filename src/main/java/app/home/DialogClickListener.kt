/*
 * One dialog click listener whose uiActionEvent selects among three behaviours, with target and
 * extra cast differently in each mode. Mode 1 reads an EditText and passes its text to a String
 * callback. Mode 2 and the default mode act on a LoginFlowActivity's EnvironmentLoginViewModel.
 * There the id "dev" requests the custom API server URL dialog, and any other id launches
 * fetchEnvironmentData in the view model's scope. The default mode first picks the id by clicked
 * position and sends any switch involving production to ShowEnvChangeWarning.
 */
package app.home

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventTracker
import app.appointment.model.Appointment
import ui.widgets.DialogBuilder
import app.domain.user.EnvironmentId
import app.events.ShowCustomApiServerUrlDialog
import app.events.ShowEnvChangeWarning
import app.viewmodel.EnvironmentLoginViewModel
import com.h43.jalrarix.ui.login.LoginFlowActivity
import kotlinx.coroutines.launch

class DialogClickListener(
    private val target: Any?,
    private val uiActionEvent: Int,
    private val extra: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, pos: Int) {
        when (this.uiActionEvent) {
            1 -> {
                // The text is read at click time, not when the listener is built.
                val editText = extra as EditText
                @Suppress("UNCHECKED_CAST")
                val callback = target as (String) -> Unit
                val newValue = editText.text.toString()
                callback.invoke(newValue)
            }
            2 -> {
                val activity = target as LoginFlowActivity
                val loginFlowViewModel = activity.loginViewModel() as EnvironmentLoginViewModel
                // Mode 2 passes true for both the URL dialog flag and skipEnvBannerDialog, whereas
                // the default mode passes false; a null id goes straight to fetchEnvironmentData.
                val environmentId = extra as String?
                if (environmentId == "dev") {
                    loginFlowViewModel.sendEvent(ShowCustomApiServerUrlDialog(true))
                } else {
                    loginFlowViewModel.viewModelScope.launch {
                        loginFlowViewModel.fetchEnvironmentData(
                            viewModel = loginFlowViewModel,
                            envId = environmentId,
                            skipEnvBannerDialog = true
                        )
                    }
                }
            }
            else -> {
                val activity = target as LoginFlowActivity
                val viewModel = activity.loginViewModel()
                // pos indexes the list in extra, so pos 1 with [a, b] picks b; an index outside
                // the list throws.
                val environmentId = ((extra as List<*>)[pos] as EnvironmentId).value
                val loginFlowViewModel = viewModel as EnvironmentLoginViewModel
                // A substring check: if either the current id or the chosen id contains
                // "production", the user gets a warning event instead of an immediate switch.
                if (loginFlowViewModel.environmentStore.settings.currentEnvironment().contains("production") ||
                    environmentId.contains("production")) {
                    loginFlowViewModel.sendEvent(ShowEnvChangeWarning(environmentId))
                } else {
                    if (environmentId == "dev") {
                        loginFlowViewModel.sendEvent(ShowCustomApiServerUrlDialog(false))
                    } else {
                        loginFlowViewModel.viewModelScope.launch {
                            loginFlowViewModel.fetchEnvironmentData(
                                viewModel = loginFlowViewModel,
                                envId = environmentId,
                                skipEnvBannerDialog = false
                            )
                        }
                    }
                }
            }
        }
    }
}
