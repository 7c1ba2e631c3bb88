/*
 * Shows one guidance step as a looping instruction video, a still face image or a camera preview,
 * and reacts to taps, keys and back presses. The view binding is built by hand in onCreateView and
 * cleared in onDestroy, so view methods return early once it is gone. updateUi stops playback and
 * releases the video surface, then sets buttons, texts, progress and highlight from the step.
 * displayItem chooses what the page shows and builds the surface when a video is needed. The
 * player is created in onCreate, paused and resumed with the fragment, and stopped in onDestroy.
 */
package app.camera2

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.view.PreviewView
import app.binding.SceneBinding
import app.camera3.TouchGestureListener
import app.clip.EmissionSpec
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.device.ScanboxModel
import resources.cache.UnreachableBranchException
import app.tutorial2.InstructionStep as BaseTutorialStep
import app.tutorial2.CallbackResult
import app.ids.CameraStep
import app.ids.EmptyGuidance
import app.ids.GuideItem
import app.tutorial2.CallbackState as GuideStep
import app.ids.ProcessingStep
import app.tutorial2.ResultBase
import app.tutorial2.RetractorBothStep
import app.tutorial2.RetractorLeftStep
import app.tutorial2.RetractorRightStep
import app.tutorial2.RetractorStep
import app.ids.ReviewStep
import app.ids.SceneStep
import app.tutorial2.SingleStepList
import app.ids.StepState
import app.tutorial2.StepWithOrder
import app.tutorial2.Toggleable
import talnonix.KeyActionListener
import app.logging.SceneLog
import app.message.ui.ViewClickDispatcher
import app.player2.MasterPlaylistPlayer
import android.media.MediaPlayer as BaseProgress
import app.scanbox.StageHost
import app.stage.StageView
import app.state.ViewStateHolder
import app.util3.attachSurface
import app.util3.detachSurface
import app.util3.doOnBack
import app.util3.forceAttention
import app.util3.giveFeedback
import app.util3.loadClip
import app.util3.playClip
import app.util3.resolveSources
import app.video2.ScaleMode
import com.h43.scanlib.ui.view.video.VideoSurfaceView
import scan.ui.fragment.BaseSceneFragment
import scan.ui.fragment.BaseStageFragment
import scene.cue.InstructionSceneViewModel
import scene.cue.SceneConfig

/**
 * Serves as the StageView of the InstructionSceneViewModel that createScene builds with this
 * fragment.
 */
open class VideoSceneFragment : BaseSceneFragment<SceneConfig, StageHost, InstructionSceneViewModel>(), StageView {

    val logger = SceneLog

    /**
     * Created in onCreate; lifecycle callbacks and updateUi use it directly, so it must exist
     * before any of them run.
     */
    lateinit var videoPlayer: MasterPlaylistPlayer
    /**
     * Assigned in onViewCreated; ScrollTouchListener in mode 0 reads it, so touches are routed
     * only after the view is created.
     */
    lateinit var gestureDetector: GestureDetector

    /**
     * Set in onCreateView and cleared only in onDestroy, not in onDestroyView.
     */
    var binding: SceneBinding? = null
    /**
     * Created on demand by setupVideoSurface and dropped by releaseVideoSurface.
     */
    var surfaceView: VideoSurfaceView? = null
    /**
     * Kept as one instance so the contains check and remove on the player's completion listeners
     * find the same object. Its mode 4 shows the video container and hides the face image.
     */
    val playerListener = SceneAction(this, 4)
    /**
     * Loaded with a clip in onViewCreated; playCue plays it and does nothing while it is null.
     */
    var loadingDialog: BaseProgress? = null

    final override fun createScene(): ViewStateHolder = InstructionSceneViewModel(this)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPlayer = MasterPlaylistPlayer(14, requireContext(), false)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131624118, container, false)
        // Id of the next child to look up; reported if it is missing
        var missingId = 2131427947
        // Each lookup leaves run at the first missing view and skips the binding. Only when all
        // eleven views exist is the binding stored and the root returned.
        run {
            val touchArea = ViewBindings.findChildViewById<View>(view, 2131427947) ?: return@run
            missingId = 2131428191
            val videoContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131428191) ?: return@run
            missingId = 2131428193
            val faceImage = ViewBindings.findChildViewById<ImageView>(view, 2131428193) ?: return@run
            missingId = 2131428526
            val cameraPreview = ViewBindings.findChildViewById<PreviewView>(view, 2131428526) ?: return@run
            missingId = 2131428537
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, 2131428537) ?: return@run
            missingId = 2131428548
            val helpButton = ViewBindings.findChildViewById<ImageButton>(view, 2131428548) ?: return@run
            missingId = 2131428581
            val proButton = ViewBindings.findChildViewById<ImageButton>(view, 2131428581) ?: return@run
            missingId = 2131428582
            val proDivider = ViewBindings.findChildViewById<View>(view, 2131428582) ?: return@run
            missingId = 2131428828
            val highlightFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131428828) ?: return@run
            missingId = 2131428853
            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131428853) ?: return@run
            missingId = 2131428863
            val infoText = ViewBindings.findChildViewById<TextView>(view, 2131428863) ?: return@run
            // The layout root must be a FrameLayout, otherwise this cast throws.
            val root = view as FrameLayout
            val h = SceneBinding()
            h.touchArea = touchArea
            h.videoContainer = videoContainer
            h.faceImage = faceImage
            h.cameraPreview = cameraPreview
            h.progress = progress
            h.helpButton = helpButton
            h.proButton = proButton
            h.proDivider = proDivider
            h.highlightFrame = highlightFrame
            h.titleText = titleText
            h.infoText = infoText
            binding = h
            return root
        }
        // Reached only when one of the lookups above found nothing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, no listeners or clip are set up.
        val h = binding ?: return

        // The gesture listener wraps a SceneAction in mode 2, which sends an instruction tap to
        // the scene.
        gestureDetector = GestureDetector(context, TouchGestureListener(SceneAction(this, 2)))
        // Installs the mode-0 touch listener, so touches from now on reach gestureDetector.
        setInteractive(true)

        val u = ViewClickDispatcher(22, this)
        h.helpButton.setOnClickListener(u)

        // The field is assigned only after loadClip returns, so playCue stays a no-op until then.
        BaseProgress().let {
            it.loadClip(context, 2131951635)
            loadingDialog = it
        }

        // A back press runs SceneAction mode 3, which navigates back through the host stage.
        doOnBack(SceneAction(this, 3))
    }

    final override fun onPause() {
        super.onPause()
        videoPlayer.pause()
    }

    final override fun onResume() {
        super.onResume()
        videoPlayer.play()
    }

    final override fun onDestroyView() {
        // Detaches and removes the surface while the view hierarchy still exists.
        releaseVideoSurface()
        super.onDestroyView()
    }

    final override fun onDestroy() {
        // The player lives for the whole fragment, so it is stopped here rather than when the view
        // is destroyed.
        videoPlayer.stopPlayback()
        binding = null
        super.onDestroy()
    }

    /**
     * Null when there is no parent fragment or the parent is not a StageHost.
     */
    final override val parentStage2: StageHost?
        get() {
            val p = parentFragment
            return p as? StageHost
        }

    final override fun playCue() {
        loadingDialog?.playClip(null)
    }

    /**
     * Picks what the page shows for an item. Step kinds carrying an emission spec play a video,
     * and a ResultBase shows its image. Anything else shows only the camera preview with the face
     * image hidden.
     */
    final override fun displayItem(u: GuideItem, isNew: Boolean, a: () -> Unit) {
        val h = binding ?: return
        val step = resourceFor(u)
        val isTutorialStep = u is BaseTutorialStep

        val coach = parentStage2
        // New or sticky items pass the step to forceAttention, while others pass EmptyGuidance;
        // both pass the same callback.
        coach?.forceAttention(
            if (isNew || u.isSticky())
                step
            else
                EmptyGuidance,
            a
        )

        when (step) {
            is GuideStep -> setupVideoSurface(h, step.spec)
            is CallbackResult -> setupVideoSurface(h, step.spec)
            is ResultBase -> {
                // Tutorial steps do not bind the camera preview here.
                if (!isTutorialStep) {
                    bindPreview(h.cameraPreview)
                }
                // For tutorial steps, the description names the class of the step's target;
                // otherwise it names the item's own class.
                h.faceImage.contentDescription = if (u is BaseTutorialStep) {
                    u.target.javaClass.simpleName
                } else {
                    u.javaClass.simpleName
                }
                h.faceImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // A null imageRes hides the face image with INVISIBLE, which keeps its space in
                // the layout.
                step.imageRes?.let {
                    h.faceImage.visibility = View.VISIBLE
                    h.faceImage.setImageResource(it)
                } ?: run {
                    h.faceImage.visibility = View.INVISIBLE
                }
            }

            else -> {
                bindPreview(h.cameraPreview)
                h.faceImage.visibility = View.INVISIBLE
            }
        }

        // Runs after the page is set up, whichever branch handled the step.
        if (step.feedback) {
            requireContext().giveFeedback()
        }
    }

    /**
     * Called for each tap handled by ScrollTouchListener. The feedback still fires when the
     * binding is null.
     */
    final override fun showPreviewImage() {
        binding?.let {
            it.faceImage.apply {
                setImageResource(R.drawable.parts_scanbox_face_antromorphic)
                visibility = View.VISIBLE
            }
            it.progress.visibility = View.INVISIBLE
        }
        requireContext().giveFeedback()
    }

    /**
     * Reuses surfaceView when present. Otherwise it creates a view and inserts it at index 0 of
     * the video container, beneath the other children, filling the container.
     */
    fun setupVideoSurface(h: SceneBinding, e: EmissionSpec) {
        h.apply {
            val view = surfaceView ?: VideoSurfaceView(requireContext()).apply {
                setZOrderMediaOverlay(true)
                binding?.let {
                    it.videoContainer.addView(
                        this,
                        0,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                        )
                    )
                    surfaceView = this
                }
            }
            videoPlayer.apply {
                completionListeners.apply {
                    // The contains check stops repeated calls from registering playerListener
                    // twice.
                    if (!contains(playerListener)) {
                        add(playerListener)
                    }
                }
                attachSurface(view)
            }
            videoContainer.setBackgroundResource(e.backgroundRes)
            // When crop is set the video is cropped; otherwise it keeps its aspect ratio.
            surfaceView?.setVideoScalingMode(
                if (e.crop) ScaleMode.CROP else ScaleMode.KEEP_RATIO
            )
            // Sources are set and looping is turned on only while the fragment is attached to an
            // activity.
            activity?.also { _activity ->
                videoPlayer.apply {
                    val sources = _activity.resolveSources(e.videoRes)
                    setSources(sources)
                    loop = true
                }
            }
        }
    }

    /**
     * Maps interactive to mode 0 and anything else to mode 1, and both listeners receive that
     * mode. Interactive touches therefore go through the gesture detector, while non-interactive
     * ones take the tap path. Key presses send an instruction tap in either mode.
     */
    fun setInteractive(interactive: Boolean) {
        val touchMode = if (interactive) 0 else 1
        val h = binding ?: return
        when (touchMode) {
            0 -> h.touchArea.setOnTouchListener(ScrollTouchListener(this, touchMode))
            else -> h.touchArea.setOnTouchListener(ScrollTouchListener(this, touchMode))
        }
        h.touchArea.apply {
            if (interactive) {
                // Focus lets the key listener receive key events without a prior touch.
                isFocusableInTouchMode = true
                requestFocus()
                val n = SceneAction(this@VideoSceneFragment, touchMode)
                setOnKeyListener(KeyActionListener(n))
            } else {
                val n = SceneAction(this@VideoSceneFragment, touchMode)
                setOnKeyListener(KeyActionListener(n))
            }
        }

    }

    /**
     * Unregisters playerListener, detaches and removes the surface, then clears the field so the
     * next setupVideoSurface builds a new view. A second call finds nothing left to detach.
     */
    fun releaseVideoSurface() {
        videoPlayer.apply {
            completionListeners.remove(playerListener)
            surfaceView?.let {
                detachSurface(it)
            }
        }
        surfaceView?.let {
            binding?.videoContainer?.removeView(it)
        }
        surfaceView = null
    }

    final override fun updateUi(u: StepState, approved: Boolean) {
        // Throws ClassCastException if the state is not a SceneStep.
        val step = u as SceneStep
        videoPlayer.stopPlayback()
        releaseVideoSurface()
        val h = binding ?: return
        // The help button and title share hasHelp, and the title text is changed only when help is
        // shown.
        val willPlay = step.hasHelp()
        h.helpButton.apply {
            visibility = if (willPlay) View.VISIBLE else View.INVISIBLE
        }
        h.titleText.apply {
            visibility = if (willPlay) View.VISIBLE else View.INVISIBLE
            if (willPlay) {
                // A completed ReviewStep gets a different title string from all other steps.
                setText(if (step is ReviewStep && step.status().completed) 2132019487 else 2132019489)
            }
        }
        h.apply {
            val isMultiTool = step.isPro()

            proButton.visibility = if (isMultiTool) {
                View.VISIBLE
            } else {
                View.GONE
            }
            proDivider.visibility = if (isMultiTool) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Pro steps keep the touch area visible; among the others, only ProcessingStep hides
            // it.
            touchArea.visibility = if (isMultiTool) {
                View.VISIBLE
            } else {
                if (step is ProcessingStep) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        // ProcessingStep spins the progress bar with a newly inflated rotation animator. Camera
        // and Toggleable steps show the bar without starting one. Every other step re-enables
        // touches and removes the bar.
        if (step is ProcessingStep) {
            setInteractive(false)
            h.progress.visibility = View.VISIBLE
            val animator = AnimatorInflater.loadAnimator(context, R.animator.rotate_infinite)
            animator.setTarget(h.progress)
            animator.start()
        } else if (step is CameraStep || step is Toggleable) {
            setInteractive(false)
            h.progress.apply {
                visibility = View.VISIBLE
            }
        } else {
            setInteractive(true)
            h.progress.apply {
                visibility = View.GONE
            }
        }

        // update messaging
        if (step is SingleStepList) {
            // Overrides the title set above and chooses pro or standard wording from the step's
            // side.
            h.titleText.setText(2132019524)
            h.infoText.visibility = View.VISIBLE
            h.infoText.text = if (step.side == ScanboxModel.ScanboxPro) {
                getString(2132019526).format(getString(2132019666)) + "\n " +
                        getString(2132019529).format(getString(2132019470))
            } else {
                getString(2132019525).format(getString(2132019665)) + "\n " +
                        getString(2132019527).format(getString(2132019469), getString(2132019665))
            }
        } else if (step is RetractorStep || step is RetractorRightStep) {
            // RetractorStep and RetractorLeftStep share one format string, and the right and both
            // variants share another. The format argument is split the other way: plain and right
            // versus left and both.
            h.infoText.visibility = View.VISIBLE
            if (step is RetractorStep) {
                h.infoText.text = getString(2132019462).format(getString(2132019450))
            } else {
                h.infoText.text = getString(2132019464).format(getString(2132019450))
            }
        } else if (step is RetractorLeftStep || step is RetractorBothStep) {
            h.infoText.visibility = View.VISIBLE
            if (step is RetractorLeftStep) {
                h.infoText.text = getString(2132019462).format(getString(2132019554))
            } else {
                h.infoText.text = getString(2132019464).format(getString(2132019554))
            }
        } else if (step is StepWithOrder) {
            h.infoText.text = getString(2132019528).format(getString(2132019469))
        } else {
            // Steps with no messaging hide both the video container and the info text.
            h.videoContainer.apply {
                visibility = View.GONE
            }
            h.infoText.visibility = View.GONE
        }

        val context = requireContext()
        // Ordinal 0 makes the frame transparent and 1 or 2 pick a color resource; any other
        // ordinal throws.
        val color = when (step.highlight().ordinal) {
            0 -> android.R.color.transparent
            1 -> 2131099741
            2 -> 2131099716
            else -> throw UnreachableBranchException(false)
        }.let {
            ContextCompat.getColor(
                context,
                it
            )
        }
        h.highlightFrame.setBackgroundColor(color)

        // Mirrored steps flip these views horizontally with scaleX -1. Other steps set it back to
        // 1, since the value persists between calls.
        val textResource: Float = if (step.isMirrored()) -1f else 1f
        h.titleText.scaleX = textResource
        h.infoText.scaleX = textResource
        h.proButton.scaleX = textResource
        h.faceImage.scaleX = textResource
        h.progress.scaleX = textResource

        // Shows the host's controls for approved steps and hides them with GONE otherwise. The
        // cast expects the host to be a BaseStageFragment.
        if (approved) {
            parentStage2?.let { (it as BaseStageFragment<*, *>).setControlsVisibility(View.VISIBLE) }
        } else {
            parentStage2?.let { (it as BaseStageFragment<*, *>).setControlsVisibility(View.GONE) }
        }
    }
}
