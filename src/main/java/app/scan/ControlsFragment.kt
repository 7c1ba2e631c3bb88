/*
 * Shows the playback controls page inside the container fragment and drives the PlayerViewModel it
 * shares with that container. onCreateView inflates the controls layout and requires thirteen
 * child views. It keeps the root and eight of them in a ControlsBinding, and if any view is
 * missing it throws an exception naming it. onViewCreated starts three collectors that receive
 * this fragment: one on the screen state, one on the events flow and one on the pager. It then
 * wires the five playback buttons to ControlsClickListener, the options button to
 * EventSenderLambda and the slider to the music volume. started and paused are neither read nor
 * written in this class.
 */
package app.scan

import android.content.Context
import android.media.AudioManager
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.util3.RotationSliderUtils
import app.util3.LifecycleLaunchers
import app.data.flow.PlayerViewModel
import com.google.android.material.slider.Slider
import com.h43.jalrarix.ui_kit.TaggedButton
import kotlinx.coroutines.flow.asStateFlow

class ControlsFragment : Fragment() {
    /**
     * Scoped to the parent fragment's store, so a state change made here, such as the one the
     * options button makes, reaches the container's screen collector.
     */
    val viewModel: PlayerViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that window.
     */
    @JvmField
    var binding : ControlsBinding? = null
    @JvmField
    var started = false
    @JvmField
    var paused = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.player_motion_bar, container, false)
        // Holds the id looked up last. On the first failed lookup the nested checks fall through
        // with it still set, so the exception names that view.
        var missingId = 2131427689
        val previous = ViewBindings.findChildViewById<View>(view, 2131427689) as Button?
        if (previous != null) {
            missingId = 2131428143
            val stop = ViewBindings.findChildViewById<View>(view, 2131428143) as Button?
            if (stop != null) {
                missingId = 2131428269
                val progressBar = ViewBindings.findChildViewById<View>(view, 2131428269) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131428497
                    if ((ViewBindings.findChildViewById<View>(view, 2131428497) as ConstraintLayout?) != null) {
                        missingId = 2131428705
                        val volumeSlider = ViewBindings.findChildViewById<View>(view, 2131428705) as Slider?
                        if (volumeSlider != null) {
                            missingId = 2131428712
                            // These two lookups only check that the views exist and do no cast, so
                            // a view of any type passes.
                            if (ViewBindings.findChildViewById<View>(view, 2131428712) != null) {
                                missingId = 2131428713
                                if (ViewBindings.findChildViewById<View>(view, 2131428713) != null) {
                                    missingId = 2131428755
                                    val play = ViewBindings.findChildViewById<View>(view, 2131428755) as Button?
                                    if (play != null) {
                                        missingId = 2131428812
                                        val next = ViewBindings.findChildViewById<View>(view, 2131428812) as Button?
                                        if (next != null) {
                                            missingId = 2131428847
                                            val options = ViewBindings.findChildViewById<View>(view, 2131428847) as TaggedButton?
                                            if (options != null) {
                                                missingId = 2131428884
                                                if ((ViewBindings.findChildViewById<View>(view, 2131428884) as TextView?) != null) {
                                                    missingId = 2131428923
                                                    val pause = ViewBindings.findChildViewById<View>(view, 2131428923) as Button?
                                                    if (pause != null) {
                                                        missingId = 2131428970
                                                        if ((ViewBindings.findChildViewById<View>(view, 2131428970) as ImageView?) != null) {
                                                            val root = view as FrameLayout
                                                            // The binding keeps the root and eight of the
                                                            // thirteen checked views; the other five only have
                                                            // to be present.
                                                            binding = ControlsBinding(
                                                                root, previous, stop, progressBar, volumeSlider,
                                                                play, next, options, pause,
                                                            )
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
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector gets this fragment plus a kind: 0 for the screen state, 1 for the events
        // flow and 2 for the pager.
        LifecycleLaunchers.collectInLifecycle(viewModel.stateFlow.asStateFlow(), this, ControlsCollector(this, 0))
        LifecycleLaunchers.collectInLifecycle(viewModel.eventsFlow, this, ControlsCollector(this, 1))
        LifecycleLaunchers.collectInLifecycle(viewModel.pager, this, ControlsCollector(this, 2))
        // The block runs only when binding is non-null. That holds here because onCreateView set
        // it just before this call.
        binding.apply {
            this?.run {
                // One listener class serves all five playback buttons, told apart by kinds 0 to 4
                // in this order: previous, next, play, stop, pause.
                previous.setOnClickListener(ControlsClickListener(this@ControlsFragment, 0))
                next.setOnClickListener(ControlsClickListener(this@ControlsFragment, 1))
                play.setOnClickListener(ControlsClickListener(this@ControlsFragment, 2))
                stop.setOnClickListener(ControlsClickListener(this@ControlsFragment, 3))
                pause.setOnClickListener(ControlsClickListener(this@ControlsFragment, 4))
                // EventSenderLambda kind 0 writes TaggedActionScreen into the shared stateFlow.
                // The container's screen collector then replaces this page with a new
                // TaggedActionFragment.
                options.setOnClickListener(EventSenderLambda(this@ControlsFragment, 0))
                // Looked up from the fragment's context each time the view is created.
                val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The slider is bound to the music stream through the system AudioManager; a change
                // needs no further update here.
                RotationSliderUtils.bindVolumeSlider({}, audioManager, volumeSlider)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so that the destroyed views are not kept alive by the fragment, which can
        // outlive its view.
        binding = null
        super.onDestroyView()
    }
}
