/*
 * Shows a curtain view above a button and drives both from a BeforeAfterViewModel. onCreateView
 * binds root, curtain and button into a BindingTriple or throws naming the first view it could not
 * find. onDestroyView drops that binding, so each later use checks it for null. onViewCreated
 * feeds the model's state and savingState flows to BeforeAfterCurtainBinder and wires the button's
 * click and window insets, and each onResume plays a short curtain sweep.
 */
package ui.beforeafter

import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import bindings.BindingTriple
import ui.beforeafter.BeforeAfterClickListener
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import com.h43.jalrarix.ui.base.DMFragment
import com.h43.jalrarix.ui_kit.CurtainView
import app.message.ui.ActivityStoreLambda
import app.message.ui.ViewModelFactoryLambda
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import androidx.core.view.ViewCompat

class BeforeAfterFragment : DMFragment() {
    /**
     * Reads the arguments bundle through BundleArgs on first access only; FragmentArgsLambda index
     * 1 casts this cached value to PatientIdentity for the view-model factory.
     */
    val argsLazy = lazy(FragmentArgsLambda(this, 0))
    /**
     * Holds layout root, curtain and button in first, second and third; non-null only from a
     * successful onCreateView until onDestroyView.
     */
    @JvmField
    var binding: BindingTriple? = null

    /**
     * Created on first access, not at construction; the factory gets the PatientIdentity pair from
     * FragmentArgsLambda index 1, and ActivityViewModelLambda index 0 supplies the activity's
     * default creation extras.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: BeforeAfterViewModel by ViewModelLazy(
        BeforeAfterViewModel::class,
        ActivityStoreLambda(this, 29) as () -> ViewModelStore,
        ViewModelFactoryLambda(this, FragmentArgsLambda(this, 1), 14) as () -> ViewModelProvider.Factory,
        ActivityViewModelLambda(this, 0) as () -> CreationExtras
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131624112, container, false)
        // Holds the ID being looked up, so the exception below names whichever view was missing.
        var missingId = 2131427702
        val curtainView: CurtainView? = ViewBindings.findChildViewById(view, 2131427702)
        if (curtainView != null) {
            val layout = view as FrameLayout
            val button: Button? = ViewBindings.findChildViewById(view, 2131428720)
            if (button != null) {
                binding = BindingTriple(layout, curtainView, button)
                return layout
            }
            // Reached only when the curtain exists but the button does not.
            missingId = 2131428720
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returns early when there is no view binding.
        val binding = binding ?: return
        val evaluator = FloatEvaluator()
        val curtainView = binding.second as CurtainView

        // ObjectAnimator finds setDelimiterRatio on CurtainView by this name at run time, so
        // renaming that setter breaks the sweep without a compile error; the ratio goes 0.5 to 0.7
        // and back to 0.5 over 1000 ms.
        val animation = ObjectAnimator.ofObject(
            curtainView,
            "delimiterRatio",
            evaluator,
            0.5f,
            0.7f,
            0.5f
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1000
        }

        // Every resume builds and posts a fresh animator, so returning to the screen replays the
        // sweep after 100 ms.
        curtainView.postDelayed({ animation.start() }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        // Passing viewLifecycleOwner scopes collection to the view, not the fragment; state goes
        // to binder index 0 here and savingState to index 1 further down.
        LifecycleLaunchers.collectInLifecycle(viewModel.state, viewLifecycleOwner, BeforeAfterCurtainBinder(this, 0))

        val binding = binding
        if (binding != null) {
            val button = binding.third as Button?
            if (button != null) {
                button.setOnClickListener(BeforeAfterClickListener(16, this))

                // The button keeps its own margins plus the insets; its bottom margin never drops below the original one
                val applier = MarginInsetsApplier(
                    leftOffset = (button.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                        ?: 0,
                    rightOffset = (button.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                        ?: 0,
                    minBottom = (button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0,
                    bottomOffset = button.resources.getDimensionPixelOffset(2131165374)
                )
                // The original margins were read once above, so repeated inset passes add to them
                // instead of compounding.
                // Navigation-bar insets (type mask 2) go to the applier with the button.
                ViewCompat.setOnApplyWindowInsetsListener(button) { v, insets ->
                    applier(v, insets.getInsets(2))
                    // The insets are handed back unchanged, not consumed.
                    insets
                }
            }
        }
        LifecycleLaunchers.collectInLifecycle(viewModel.savingState, viewLifecycleOwner, BeforeAfterCurtainBinder(this, 1))
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
