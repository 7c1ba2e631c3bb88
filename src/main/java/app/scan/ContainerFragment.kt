package app.scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util3.LifecycleLaunchers
import app.data.flow.PlayerViewModel
import app.scan.databinding.FrameLayoutBinding
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shows the child fragment that matches the current screen state and forwards
 * player events to the [ScanFragment] it is attached to.
 */
class ContainerFragment : Fragment() {
    /**
     * Scoped to this fragment: its child pages (ControlsFragment, OptionsFragment, ...) look it up
     * in their parent fragment's store.
     */
    private val viewModel by viewModels<PlayerViewModel>(
        ownerProducer = { this },
        // PlayerViewModel has no no-argument constructor: built from this fragment's EXTRA_PAUSE_PAGE.
        factoryProducer = { PauseViewModelFactory(this) },
    )
    lateinit var pauseContainer : ScanFragment
    var binding: FrameLayoutBinding? = null
    val backCallback = ContainerFragmentCallback(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned in onAttach so it is set before any collector runs. Throws ClassCastException
        // if the parent is not a ScanFragment.
        pauseContainer = parentFragment as ScanFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View? = inflater.inflate(R.layout.paused_layout, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as FrameLayout
        // The same FrameLayout serves as root and as frame. StateCollector replaces child
        // fragments into the frame's id.
        binding = FrameLayoutBinding(layout, layout)
        return layout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Kind 0 handles player events and kind 1 swaps child fragments on screen state changes.
        LifecycleLaunchers.collectInLifecycle(viewModel.events, this, StateCollector(this, 0))
        LifecycleLaunchers.collectInLifecycle(viewModel.stateFlow.asStateFlow(), this, StateCollector(this, 1))
    }


    override fun onDestroyView() {
        // Cleared so that StateCollector skips fragment transactions once the view is gone.
        binding = null
        super.onDestroyView()
    }
}
