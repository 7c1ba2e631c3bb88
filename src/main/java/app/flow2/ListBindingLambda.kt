/*
 * One callable serves three unrelated callbacks: kind picks the branch, and ref and flag mean
 * something different in each. Kind 0 receives the journal's sync states and rebuilds the badge
 * cell's chips. Kind 1 sets a focus property from a boolean function. Any other kind receives a
 * URL string from the login activity, stores it, and starts login.
 */
package app.flow2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.ui.focus.FocusProperties
import androidx.lifecycle.viewModelScope
import app.home.JournalFragment
import app.model.IState
import app.settings2.DefaultValueSupplier
import app.settings2.DeviceSettings
import app.util.bindData2
import app.viewmodel.DeferredNotifyCoroutine
import app.viewmodel.EnvironmentLoginViewModel
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.login.LoginFlowActivity
import com.h43.jalrarix.ui_kit.OngoingBadgesCell
import kotlinx.coroutines.launch

/**
 * The type of ref depends on kind: JournalPresenterImpl for 0, a () -> Boolean for 1, and
 * LoginFlowActivity otherwise. A mismatch fails with ClassCastException inside invoke.
 */
class ListBindingLambda(val ref: Any?, val flag: Boolean, val kind: Int) : (Any?) -> Unit {

    /**
     * This constructor fixes kind to 1, so it can only build the focus branch.
     */
    constructor(ref: () -> Boolean, flag: Boolean) : this(ref, flag, 1)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // shows the journal's ongoing badges, or a loading chip while the list is empty
                val list = p1 as List<IState>?
                val presenter = ref as JournalPresenterImpl
                val fragment = presenter.owner as JournalFragment
                // A null list hides both the badge cell and the binding root, while any non-null
                // list, even an empty one, shows them.
                if (list == null) {
                    (fragment.binding?.badge as OngoingBadgesCell?)?.visibility = View.GONE
                    fragment.binding?.root?.visibility = View.GONE
                } else {
                    (fragment.binding?.badge as OngoingBadgesCell?)?.visibility = View.VISIBLE
                    fragment.binding?.root?.visibility = View.VISIBLE
                    if (list.isEmpty()) {
                        (fragment.binding?.badge as OngoingBadgesCell?)?.run {
                            // A true flag selects the update loading text over the plain loading
                            // text.
                            val text = if (flag) fragment.getString(R.string.journal_loading_update) else fragment.getString(R.string.journal_loading)
                            // Old chips are cleared first, so repeated emissions replace the
                            // content instead of appending to it.
                            binding.flexbox.removeAllViews()
                            LayoutInflater.from(binding.root.context).inflate(R.layout.view_chip, binding.flexbox, false).run {
                                (this as TextView).text = text
                                binding.flexbox.addView(this)
                            }
                        }
                    } else {
                        (fragment.binding?.badge as OngoingBadgesCell?)?.run {
                            // Clearing before the loop leaves exactly one progress indicator per
                            // state, in list order.
                            binding.flexbox.removeAllViews()
                            list.forEach { state ->
                                LayoutInflater.from(binding.root.context).inflate(R.layout.view_badge_sync_state, binding.flexbox, false).run {
                                    (this as CircularProgressIndicator).bindData2(state)
                                    binding.flexbox.addView(this)
                                }
                            }
                        }
                    }
                }
            }
            1 -> { // focusable only when the flag is off and the condition holds
                val properties = p1 as FocusProperties
                val fn = ref as () -> Boolean
                // Example: flag false and fn returning true gives canFocus true. With flag true
                // the result is false, and fn is never called because of short-circuiting.
                val enterIndefinite = !flag && fn.invoke()
                properties.canFocus = enterIndefinite
            }
            else -> { // stores the custom API server URL and starts the "dev" login
                val status = p1 as String
                val component = ref as LoginFlowActivity
                app.logging.ClinicLoggerFactory.lazyLogger(component).value.debug("custom url provided = " + status)
                val state = component.presenter as EnvironmentLoginViewModel
                val ds = state.deviceSettings as DeviceSettings
                val key = ds.preferences
                // The URL is saved under customApiServerUrl before the login coroutine is
                // launched.
                key.string("customApiServerUrl", DefaultValueSupplier.EMPTY_VALUE_4).set(status)
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared; flag is passed through with "dev".
                state.viewModelScope.launch(block = DeferredNotifyCoroutine(state, "dev", null, flag))
            }
        }
    }
}
