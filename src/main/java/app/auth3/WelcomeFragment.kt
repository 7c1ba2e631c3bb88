/*
 * Shows the welcome screen with two login buttons and text views, one of which reacts to secret
 * taps. onCreateView binds the required views into a ViewSlots that onDestroyView clears;
 * onViewCreated applies insets, wires the listeners and, while the view is started, follows the
 * view model's loading state. The view model belongs to the host activity, and the bar flags are
 * boolean resources read once, on first access.
 */
package app.auth3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import bindings.ViewSlots
import gestures.SecretTapClickListener
import gestures.SecretTapConfig
import app.events.LoginViewModel
import app.viewmodel.EnvironmentLoginViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.util3.WindowInsetsApplier
import androidx.viewbinding.ViewBindings

class WelcomeFragment : BaseAuthFragment() {

    private var binding: ViewSlots? = null

    @JvmField
    val viewModel: Lazy<LoginViewModel> = activityViewModels<EnvironmentLoginViewModel>()

    override val softInputMode: Int = 51

    /**
     * Each flag is resolved on first read and cached; that read needs the fragment attached.
     */
    private val primaryFlagLazy = lazy(BuildFlagSupplier(this, 0))
    override val lightStatusBar: Boolean get() = primaryFlagLazy.value

    private val secondaryFlagLazy = lazy(BuildFlagSupplier(this, 1))
    override val lightNavigationBar: Boolean get() = secondaryFlagLazy.value

    /**
     * Only the button in the fifth slot follows enabled; the other login button stays as it is.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        val primaryLogin = binding?.fifth as Button?
        primaryLogin?.isEnabled = enabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624117, container, false)
        // id tracks the last lookup, so the exception names the first missing view; the two
        // ImageViews and one TextView are checked only for presence.
        var id = 2131427941
        val secondaryLogin = ViewBindings.findChildViewById(view, 2131427941) as Button?
        if (secondaryLogin != null) {
            id = 2131428140
            if ((ViewBindings.findChildViewById(view, 2131428140) as TextView?) != null) {
                id = 2131428141
                val env = ViewBindings.findChildViewById(view, 2131428141) as TextView?
                if (env != null) {
                    id = 2131428166
                    if ((ViewBindings.findChildViewById(view, 2131428166) as ImageView?) != null) {
                        id = 2131428277
                        if ((ViewBindings.findChildViewById(view, 2131428277) as ImageView?) != null) {
                            id = 2131428484
                            val primaryLogin = ViewBindings.findChildViewById(view, 2131428484) as Button?
                            if (primaryLogin != null) {
                                id = 2131428946
                                val version = ViewBindings.findChildViewById(view, 2131428946) as TextView?
                                if (version != null) {
                                    val layout = view as ConstraintLayout
                                    binding = ViewSlots(layout, secondaryLogin, env, primaryLogin, version, 20)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops setControlsEnabled and other binding users from touching the
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.requestApplyInsets()

        binding?.also { slots ->
            val mainLayout = slots.second as ConstraintLayout
            // Insets are applied only when needsInsets says so; the first flag is false here,
            // unlike on the choice screen.
            if (BaseAuthFragment.needsInsets(mainLayout)) {
                // 135: system bars and display cutout insets
                WindowInsetsApplier.applyInsetListener(mainLayout, false, true, true, true, 135)
            }
            (slots.fifth as Button).setOnClickListener(DoctorLoginClickListener(this, 0))
            (slots.third as Button).setOnClickListener(DoctorLoginClickListener(this, 1))
            // The tap listener forwards to the view model's onSecretShortcutActivated as
            // SecretTapConfig decides; reading viewModel.value here creates the view model if it
            // does not exist yet.
            val clickListener = SecretTapClickListener(SecretTapConfig, viewModel.value::onSecretShortcutActivated)
            (slots.fourth as TextView).setOnClickListener(clickListener)
        }

        // While sign-in runs, the login buttons are off.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start;
            // loading true disables the button and false enables it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                (viewModel.value as EnvironmentLoginViewModel).loadingState.collect { setControlsEnabled(!it) }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
