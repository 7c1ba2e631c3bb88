/*
 * Shows a screen with two choice buttons and a toolbar back button. onCreateView checks that every
 * required child exists and stores them in a ViewSlots binding that onDestroyView clears again.
 * setControlsEnabled and onViewCreated reach the views only through that binding, so they do
 * nothing while it is null. The view model belongs to the host activity, and the two bar flags are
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
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.h43.jalrarix.ui.widget.DMToolbar
import bindings.ViewSlots
import app.util3.WindowInsetsApplier
import app.events.LoginViewModel
import app.viewmodel.EnvironmentLoginViewModel
import androidx.viewbinding.ViewBindings

class ActionChoiceFragment : BaseAuthFragment() {

    /**
     * Activity-scoped, so it is the same instance the host activity and its other fragments get;
     * the Lazy itself is exposed, so callers read value.
     */
    @JvmField
    val viewModel: Lazy<LoginViewModel> = activityViewModels<EnvironmentLoginViewModel>()

    private var binding: ViewSlots? = null
    override val softInputMode: Int = 51

    /**
     * Resolved on the first read of lightStatusBar and cached; that first read needs the fragment
     * attached, because the supplier reads its resources.
     */
    private val configFlagLazy = lazy(ConfigFlagSupplier(this, 0))
    override val lightStatusBar: Boolean get() = configFlagLazy.value

    private val secondConfigFlagLazy = lazy(ConfigFlagSupplier(this, 1))
    override val lightNavigationBar: Boolean get() = secondConfigFlagLazy.value

    /**
     * Both choice buttons are switched together; the safe calls make this a no-op before
     * onCreateView or after onDestroyView.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        val firstChoice = binding?.third as Button?
        firstChoice?.isEnabled = enabled
        val secondChoice = binding?.fourth as Button?
        secondChoice?.isEnabled = enabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624121, container, false)
        // id always holds the last id looked up, so a failed lookup makes the exception name that
        // first missing view; the TextViews and the ImageView are only checked for presence and
        // are not kept.
        var id = 2131427720
        if ((ViewBindings.findChildViewById(view, 2131427720) as TextView?) != null) {
            id = 2131428166
            if ((ViewBindings.findChildViewById(view, 2131428166) as ImageView?) != null) {
                id = 2131428276
                val firstChoice = ViewBindings.findChildViewById(view, 2131428276) as Button?
                if (firstChoice != null) {
                    id = 2131428474
                    val secondChoice = ViewBindings.findChildViewById(view, 2131428474) as Button?
                    if (secondChoice != null) {
                        id = 2131428884
                        if ((ViewBindings.findChildViewById(view, 2131428884) as TextView?) != null) {
                            id = 2131428893
                            val toolbar = ViewBindings.findChildViewById(view, 2131428893) as DMToolbar?
                            if (toolbar != null) {
                                val layout = view as ConstraintLayout
                                binding = ViewSlots(layout, firstChoice, secondChoice, toolbar, layout, 21)
                                return layout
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for insets to be dispatched again so the listener installed below receives them.
        view.requestApplyInsets()

        binding?.also { slots ->
            val actionRoot = slots.second as ConstraintLayout
            if (BaseAuthFragment.needsInsets(actionRoot)) {
                // 135: system bars and display cutout insets
                WindowInsetsApplier.applyInsetListener(actionRoot, true, true, true, true, 135)
            }
            // The cast yields null when the host is not a LoginScreen, and
            // ActivityFinishListener receives that null.
            val callback = hostActivity as? LoginScreen
            // The casts depend on which view ViewSlots returns for each slot; a mismatch throws
            // ClassCastException here.
            val toolbar = slots.fifth as DMToolbar
            // The back arrow's click goes to ActivityFinishListener; the two buttons then get
            // PatientLoginClickListener on this fragment, told apart by index 0 and 1.
            with(toolbar) {
                setBackDisplayed(true)
                setOnBackClickListener(ActivityFinishListener(callback))
            }
            (slots.third as Button).setOnClickListener(PatientLoginClickListener(this, 0))
            (slots.fourth as Button).setOnClickListener(PatientLoginClickListener(this, 1))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
