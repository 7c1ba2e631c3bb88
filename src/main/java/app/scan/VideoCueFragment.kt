/*
 * Plays one tutorial video cue inside a parent ScanFragment, with the cue and the button flags
 * taken from the fragment arguments. The lifecycle sets things up in order: onAttach stores the
 * parent, onCreate builds the player, onCreateView binds four required views, onViewCreated
 * attaches the video surface and sets up the buttons, and every onResume reloads the cue from the
 * start. Loading maps the cue to a raw video, a loop flag and an optional advance value, swaps the
 * player's advance listener, registers one shared end listener and tells the parent's presenter
 * about aligner and end-of-scan cues. onDestroyView detaches the surface and drops the binding,
 * and onDestroy unregisters the listeners and releases the player.
 */
package app.scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.scan.VideoCueEndLambda as DispatchingLambda
import app.callback.Callback
import app.scan.ScanMode
import app.monitor.tracking.ScanEvent
import app.player2.MasterPlaylistPlayer
import app.stream.TutorialController
import app.tutorial2.CallbackResult
import app.tutorial2.EndScanState.INSTANCE as EndScanState
import app.tutorial2.MouthInTubeState.INSTANCE as MouthInTubeState
import app.tutorial2.OcclusalMouthDownState.INSTANCE as OcclusalMouthDownState
import app.tutorial2.OcclusalMouthUpState.INSTANCE as OcclusalMouthUpState
import app.tutorial2.PairingTube.INSTANCE as PairingTube
import app.tutorial2.PauseScan.INSTANCE as PauseScan
import app.tutorial2.PutAligner.INSTANCE as PutAligner
import app.tutorial2.RemoveAligner.INSTANCE as RemoveAligner
import app.tutorial2.TutoAligner.INSTANCE as TutoAligner
import app.tutorial2.TutoBite.INSTANCE as TutoBite
import app.tutorial2.TutoClose.INSTANCE as TutoClose
import app.tutorial2.TutoOcclusalDownStep.INSTANCE as TutoOcclusalDownStep
import app.tutorial2.TutoOcclusalUpStep.INSTANCE as TutoOcclusalUpStep
import app.tutorial2.TutoOpenStep.INSTANCE as TutoOpenStep
import app.tutorial2.TutorialStepBase
import app.tutorial2.WarmupStep.INSTANCE as WarmupStep
import app.ui.ComposeViewUtils
import app.ui.common.ImageClickListener
import app.scan.VideoCueBinding
import app.util3.MediaSourceFactory
import app.util3.VideoSurfaceBinder
import app.util3.ViewFinder
import app.video2.ScaleMode
import com.h43.scanlib.ui.view.video.VideoSurfaceView
import kotlinx.coroutines.Job
import resources.cache.UnreachableBranchException

class VideoCueFragment : Fragment() {
    /**
     * Created in onCreate and released in onDestroy, so any use before onCreate throws an
     * uninitialized-property error.
     */
    lateinit var videoPlayer: MasterPlaylistPlayer
    /**
     * Set in onAttach; loadVideoCue reads its presenter, so the parent fragment must be a
     * ScanFragment.
     */
    lateinit var fragmentContainer: ScanFragment
    /**
     * Cancelled before each cue load and on pause.
     */
    var pendingJob: Job? = null
    /**
     * A single instance kept for the fragment's lifetime, so the contains check in loadVideoCue
     * stops repeated resumes from adding it again.
     */
    val stateListener: DispatchingLambda = DispatchingLambda(18, this)
    /**
     * Remembers the advance listener added by the last load so the next load and onDestroy can
     * remove it.
     */
    var videoListener: ImageClickListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView; code that can run outside that window
     * checks it first.
     */
    var binding: VideoCueBinding? = null

    fun loadVideoCue() {
        // Throws IllegalStateException when the arguments are absent or hold no cue under this
        // key.
        val videoCue: TutorialStepBase =
            getArguments()?.let {
                ComposeViewUtils.getParcelableCompat<TutorialStepBase>(
                    it,
                    "com.h43.scanlib.ui.fragment.box3d.EXTRA_VIDEO_CUE",
                    TutorialStepBase::class.java
                )
            } ?: throw IllegalStateException(
                "videoCue is required".toString()
            )

        // Each cue picks a raw video plus optional loop flag and advance value; for example
        // TutoOcclusalUpStep gives tuto_occlusal_up_step with extra 10, PutAligner gives
        // tuto_aligner_in with extra 4, and TutoAligner and TutoOpenStep share tuto_open_step. A
        // cue outside this list throws.
        val callbackResult: CallbackResult = when (videoCue) {
            OcclusalMouthUpState -> CallbackResult(Callback(R.raw.tuto_occlusal_up))
            OcclusalMouthDownState -> CallbackResult(Callback(R.raw.tuto_occlusal_down))
            PairingTube -> CallbackResult(Callback(R.raw.tuto_tube))
            MouthInTubeState -> CallbackResult(Callback(R.raw.tuto_scan))
            PauseScan -> CallbackResult(Callback(R.raw.tuto_scan), flag = false)
            PutAligner -> CallbackResult(Callback(R.raw.tuto_aligner_in), extra = 4)
            RemoveAligner -> CallbackResult(Callback(R.raw.tuto_aligner_out), extra = 4)
            EndScanState -> CallbackResult(Callback(R.raw.tuto_final), flag = false)
            WarmupStep -> CallbackResult(Callback(R.raw.tuto_warmup), flag = true)

            TutoAligner -> CallbackResult(Callback(R.raw.tuto_open_step), extra = 5)
            TutoBite -> CallbackResult(Callback(R.raw.tuto_bite), extra = 5)
            TutoClose -> CallbackResult(Callback(R.raw.tuto_close), extra = 5)
            TutoOcclusalDownStep -> CallbackResult(
                Callback(R.raw.tuto_occlusal_down_step),
                extra = 10
            )

            TutoOcclusalUpStep -> CallbackResult(
                Callback(R.raw.tuto_occlusal_up_step),
                extra = 10
            )

            TutoOpenStep -> CallbackResult(Callback(R.raw.tuto_open_step), extra = 5)
            else -> throw UnreachableBranchException(false)
        }
        // Stops any outstanding job before the player is reset for the new cue.
        val job: Job? = this.pendingJob
        if (job != null) {
            job.cancel(null as kotlinx.coroutines.CancellationException?)
        }

        // Pausing and seeking to 0 stops and rewinds the current playback before its source is
        // replaced.
        videoPlayer.pause()
        videoPlayer.seekGlobal(0)
        val binding: VideoCueBinding? = this.binding
        if (binding != null) {
            (binding.videoView as VideoSurfaceView).setVideoScalingMode(if (callbackResult.callback.crop) ScaleMode.CROP else ScaleMode.KEEP_RATIO)
        }

        // Without an activity the source and loop setup are skipped, yet the listener swap and
        // play below still run on the previous source.
        val activity: FragmentActivity? = this.getActivity()
        if (activity != null) {
            videoPlayer.setSources(
                MediaSourceFactory.fromRawResource(
                    activity,
                    callbackResult.callback.resId
                )
            )
            videoPlayer.loop = callbackResult.flag
        }

        // Removing the earlier listener first keeps at most one advance listener from this
        // fragment on the player across reloads.
        val previousListener: ImageClickListener? = this.videoListener
        if (previousListener != null) {
            videoPlayer.advanceActions.remove(previousListener)
        }

        // The advance listener is only registered for looping cues.
        var extra: Int? = callbackResult.extra
        if (extra != null) {
            // The advance value is dropped when the cue does not loop; for TutoBite with flag
            // true, a listener is built with value 5 and id 3.
            extra = if (callbackResult.flag) extra else null
            if (extra != null) {
                val listener: ImageClickListener = ImageClickListener(
                    this,
                    extra,
                    3
                )
                this.videoListener = listener
                if (!videoPlayer.advanceActions.contains(listener)) {
                    videoPlayer.advanceActions.add(listener)
                }
            }
        }

        videoPlayer.play()
        // Added only on the first load, since stateListener is the same object on every resume.
        if (!videoPlayer.endActions.contains(this.stateListener)) {
            videoPlayer.endActions.add(this.stateListener)
        }

        // With no presenter yet, the mode change and end-of-scan event are skipped for this load.
        val presenter = fragmentContainer.presenter
        if (presenter != null) {
            // PutAligner switches the media controller to ScanMode.With, RemoveAligner to
            // ScanMode.Without, EndScanState plays the EndScan event, the listed cues do nothing
            // and any other cue throws.
            when (videoCue) {
                PutAligner -> presenter.mediaController.onStateChange(ScanMode.With)
                EndScanState -> TutorialController.playEvent(
                    presenter.mediaController.feedback,
                    ScanEvent.EndScan
                )

                RemoveAligner -> presenter.mediaController.onStateChange(ScanMode.Without)
                MouthInTubeState, OcclusalMouthDownState, OcclusalMouthUpState, PairingTube, PauseScan, TutoAligner, TutoBite, TutoClose, TutoOcclusalDownStep, TutoOcclusalUpStep, TutoOpenStep, WarmupStep -> {}
                else -> throw UnreachableBranchException(false)
            }
        }
    }

    /**
     * Returns early when no view is bound; each of the three button flags defaults to false, which
     * hides that button, when the argument is missing.
     */
    fun updateButtons() {
        val binding: VideoCueBinding = binding
            ?: return
        val showActionButton: Boolean = getArguments()
            ?.getBoolean("com.h43.scanlib.ui.fragment.box3d.EXTRA_ACTION_BUTTON", false) ?: false
        val actionButton: Button = binding.actionButton as Button
        actionButton.visibility = if (showActionButton) View.VISIBLE else View.GONE
        val showOptionButton: Boolean = getArguments()
            ?.getBoolean("com.h43.scanlib.ui.fragment.box3d.EXTRA_OPTION_BUTTON", false) ?: false
        (binding.optionButton as Button).visibility = if (showOptionButton) View.VISIBLE else View.GONE
        val showCloseButton: Boolean = getArguments()
            ?.getBoolean("com.h43.scanlib.ui.fragment.box3d.EXTRA_CLOSE_BUTTON", false) ?: false
        (binding.closeButton as Button).visibility = if (showCloseButton) View.VISIBLE else View.GONE
        // The cue is read again here and throws the same IllegalStateException if it is missing.
        val videoCue: TutorialStepBase =
            getArguments()?.let {
                ComposeViewUtils.getParcelableCompat<TutorialStepBase>(
                    it,
                    "com.h43.scanlib.ui.fragment.box3d.EXTRA_VIDEO_CUE",
                    TutorialStepBase::class.java
                )
            } ?: throw IllegalStateException(
                "videoCue is required".toString()
            )

        // Only the aligner cues show the action button, whatever the arguments asked for.
        val actionButtonText: String? = when (videoCue) {
            PutAligner -> {
                actionButton.visibility = View.VISIBLE
                // The aligner text is a format string filled with the upper-case model name.
                String.format(getString(R.string.scan_action_with_aligner), getString(R.string.scan_model_upper))
            }
            RemoveAligner -> {
                actionButton.visibility = View.VISIBLE
                String.format(getString(R.string.scan_action_without_aligner), getString(R.string.scan_model_upper))
            }
            EndScanState, MouthInTubeState, OcclusalMouthDownState, OcclusalMouthUpState,
            PairingTube, PauseScan, TutoAligner, TutoBite, TutoClose, TutoOcclusalDownStep,
            TutoOcclusalUpStep, TutoOpenStep, WarmupStep -> {
                // Every non-aligner cue hides the action button even when EXTRA_ACTION_BUTTON was
                // true.
                actionButton.visibility = View.GONE
                null as String?
            }
            else -> throw UnreachableBranchException(false)
        }
        // Non-aligner cues set null, which clears any earlier text.
        actionButton.text = actionButtonText
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment: Fragment? = getParentFragment()
        // Throws if there is no parent fragment or it is not a ScanFragment.
        fragmentContainer = fragment as ScanFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player needs a context, so it is built here rather than at construction.
        videoPlayer = MasterPlaylistPlayer(14, requireContext(), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The four views are looked up in a fixed order, and missingId is moved forward before
        // each lookup so the exception names the first one not found.
        val view: View = inflater.inflate(R.layout.fragment_box3d_scan_video_cue, container, false)
        var missingId: Int = R.id.action_button
        val actionButton: Button? = ViewFinder.findChildViewById(view, R.id.action_button) as Button?
        if (actionButton != null) {
            missingId = R.id.close_button
            val closeButton: Button? = ViewFinder.findChildViewById(view, R.id.close_button) as Button?
            if (closeButton != null) {
                missingId = R.id.surface_view
                val videoView: VideoSurfaceView? =
                    ViewFinder.findChildViewById(view, R.id.surface_view) as VideoSurfaceView?
                if (videoView != null) {
                    missingId = R.id.video_option_button
                    val optionButton: Button? =
                        ViewFinder.findChildViewById(view, R.id.video_option_button) as Button?
                    if (optionButton != null) {
                        val rootView: FrameLayout = view as FrameLayout
                        // The binding holds the inflated root and all four views until
                        // onDestroyView clears it.
                        this.binding = VideoCueBinding(rootView, actionButton, closeButton, videoView, optionButton)
                        // Each ControlClickListener gets this fragment plus an id: 0 for the
                        // action button, 1 for the option button and 2 for the close button.
                        actionButton.setOnClickListener(ControlClickListener(this, 0))
                        optionButton.setOnClickListener(ControlClickListener(this, 1))
                        closeButton.setOnClickListener(ControlClickListener(this, 2))
                        return rootView
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners are removed before release so the released player holds no references back
        // to this fragment.
        videoPlayer.endActions.remove(stateListener)
        val listener: ImageClickListener? = videoListener
        if (listener != null) {
            videoPlayer.advanceActions.remove(listener)
        }
        videoPlayer.release()
    }

    override fun onDestroyView() {
        val binding: VideoCueBinding? = this.binding
        if (binding != null) {
            // The surface is detached while the binding is still reachable, because it is set to
            // null right after.
            VideoSurfaceBinder.detachSurface(videoPlayer, binding.videoView as VideoSurfaceView)
        }

        this.binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops while the fragment is paused; onResume reloads the cue from position 0
        // rather than continuing.
        videoPlayer.pause()
        val job: Job? = pendingJob
        if (job != null) {
            job.cancel(null as kotlinx.coroutines.CancellationException?)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the cue, which rewinds the video and reapplies the listeners and
        // presenter calls.
        loadVideoCue()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: VideoCueBinding? = this.binding
        if (binding != null) {
            // The surface is attached before the first onResume, so loadVideoCue plays into a
            // ready view.
            VideoSurfaceBinder.attachSurface(videoPlayer, binding.videoView as VideoSurfaceView)
        }

        updateButtons()
    }
}
