/*
 * Shows a confirmation page inside the container fragment and shares that container's
 * PlayerViewModel. onCreateView inflates the layout, checks that five required child views exist
 * and keeps four of them in a ConfirmationBinding, or throws naming the first one not found.
 * onViewCreated then registers a back-press action and two collectors, one on the screen state and
 * one on the pager, each handed this fragment. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.common.addOnBackPressedCallback
import app.util3.LifecycleLaunchers
import app.data.flow.PlayerViewModel
import kotlinx.coroutines.flow.asStateFlow

class ConfirmationFragment : Fragment() {
    /**
     * The owner is the parent fragment, so this resolves the same PlayerViewModel instance that
     * the ContainerFragment created and scoped to itself.
     */
    val viewModel: PlayerViewModel by viewModels({ requireParentFragment() })
    var binding: ConfirmationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131624020, container, false)
        // This is set before each lookup. When a lookup fails it still holds the id of the first
        // missing view, so the exception names that view's resource.
        var missingId = 2131428531
        val yes = ViewBindings.findChildViewById<View>(view, 2131428531) as Button?
        if (yes != null) {
            missingId = 2131428703
            val no = ViewBindings.findChildViewById<View>(view, 2131428703) as Button?
            if (no != null) {
                missingId = 2131428942
                val title = ViewBindings.findChildViewById<View>(view, 2131428942) as TextView?
                if (title != null) {
                    missingId = 2131428943
                    val subtitle = ViewBindings.findChildViewById<View>(view, 2131428943) as TextView?
                    if (subtitle != null) {
                        missingId = 2131428944
                        // This view only has to exist; it is not kept in the binding.
                        if ((ViewBindings.findChildViewById<View>(view, 2131428944) as ConstraintLayout?) != null) {
                            val root = view as FrameLayout
                            binding = ConfirmationBinding(yes, no, title, subtitle)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback(ConfirmationAction(this, 0))
        LifecycleLaunchers.collectInLifecycle(viewModel.stateFlow.asStateFlow(), this, ConfirmationCollector(this, 0))
        LifecycleLaunchers.collectInLifecycle(viewModel.pager, this, ConfirmationCollector(this, 1))
    }

    override fun onDestroyView() {
        // Dropped so that the binding does not keep views alive after the view hierarchy is
        // destroyed.
        binding = null
        super.onDestroyView()
    }
}
