/*
 * Shows an options page inside the container fragment: a checkable group of three choices plus
 * cancel and action buttons, all working on the PlayerViewModel shared with that container.
 * onCreateView inflates the layout and requires twelve child views. It keeps the root and six of
 * them in an OptionsBinding, or throws naming the first view not found. onViewCreated registers
 * the back action, gives the buttons and the choice group listeners that take this fragment, and
 * collects the pager with a PagerCollector. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.common.addOnBackPressedCallback
import app.util3.LifecycleLaunchers
import app.data.flow.PlayerViewModel
import app.flow.PagerCollector
import app.widget.CheckedItemListener
import com.h43.jalrarix.ui_kit.CheckableGroup
import com.h43.jalrarix.ui_kit.TitleSubtitleRadioButton

class OptionsFragment : Fragment() {
    /**
     * Looked up in the parent fragment's store, so it is the same instance that the container
     * collects its screen state from.
     */
    val viewModel: PlayerViewModel by viewModels(     ownerProducer = { requireParentFragment() }, )
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding : OptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.options_dialog, container, false)
        // Reassigned before each lookup, so the thrown message names the first view that was not
        // found.
        var missingId = 2131427520
        val cancel = ViewBindings.findChildViewById<View>(view, 2131427520) as Button?
        if (cancel != null) {
            missingId = 2131428060
            val choices = ViewBindings.findChildViewById<View>(view, 2131428060) as CheckableGroup?
            if (choices != null) {
                missingId = 2131428061
                val firstChoice = ViewBindings.findChildViewById<View>(view, 2131428061) as TitleSubtitleRadioButton?
                if (firstChoice != null) {
                    missingId = 2131428062
                    val secondChoice = ViewBindings.findChildViewById<View>(view, 2131428062) as TitleSubtitleRadioButton?
                    if (secondChoice != null) {
                        missingId = 2131428063
                        val thirdChoice = ViewBindings.findChildViewById<View>(view, 2131428063) as TitleSubtitleRadioButton?
                        if (thirdChoice != null) {
                            missingId = 2131428166
                            // The image, guideline, progress bar, constraint layout, untyped view
                            // and text view are checked only for presence; none of them is kept in
                            // the binding.
                            if ((ViewBindings.findChildViewById<View>(view, 2131428166) as ImageView?) != null) {
                                missingId = 2131428173
                                if ((ViewBindings.findChildViewById<View>(view, 2131428173) as Guideline?) != null) {
                                    missingId = 2131428269
                                    if ((ViewBindings.findChildViewById<View>(view, 2131428269) as ProgressBar?) != null) {
                                        missingId = 2131428497
                                        if ((ViewBindings.findChildViewById<View>(view, 2131428497) as ConstraintLayout?) != null) {
                                            missingId = 2131428600
                                            val actionButton = ViewBindings.findChildViewById<View>(view, 2131428600) as Button?
                                            if (actionButton != null) {
                                                missingId = 2131428712
                                                // This check does no cast, so a view of any type
                                                // with this id passes.
                                                if (ViewBindings.findChildViewById<View>(view, 2131428712) != null) {
                                                    missingId = 2131428884
                                                    if ((ViewBindings.findChildViewById<View>(view, 2131428884) as TextView?) != null) {
                                                        val root = view as FrameLayout
                                                        // The three radio buttons are kept next to their
                                                        // CheckableGroup, so each one can be reached
                                                        // directly as well as through the group.
                                                        binding = OptionsBinding(
                                                            root, cancel, choices, firstChoice, secondChoice,
                                                            thirdChoice, actionButton,
                                                        )
                                                        // Returning the root here means the throw below runs
                                                        // only when one of the nested checks failed.
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of
        // missingId, which is the id that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A back press calls ViewModelInvoker kind 0, which runs the back action of the shared view
        // model.
        addOnBackPressedCallback(ViewModelInvoker(this, 0))
        // Skipped entirely if binding is null. onCreateView has just set it, so the listeners are
        // attached.
        binding?.apply {
            // Both buttons use ViewModelClickListener: cancel with kind 0 and the action button with
            // kind 1.
            cancel.setOnClickListener(ViewModelClickListener(this@OptionsFragment, 0))
            // The choice group reports checked-item changes to a CheckedItemListener that is given
            // this fragment.
            choices.setOnCheckedItemChangeListener(CheckedItemListener(4, this@OptionsFragment))
            actionButton.setOnClickListener(ViewModelClickListener(this@OptionsFragment, 1))
        }
        // The pager collector also receives this fragment, as the other pages' collectors do.
        LifecycleLaunchers.collectInLifecycle(viewModel.pager, this, PagerCollector(4, this))
    }

    override fun onDestroyView() {
        // Cleared so that no view reference outlives the view. Code running after onDestroyView
        // sees null and must check for it.
        binding = null
        super.onDestroyView()
    }
}
