/*
 * Scene fragment for an instruction step that loops a video and shows a caption and button text
 * chosen by the current guidance. The player is created in onCreate and released in onDestroy,
 * while its surface is attached in onViewCreated and detached in onDestroyView, so one player
 * outlives recreated views. Playback pauses and resumes with the fragment. applyFlag passes a
 * flag's resource to the parent stage, and when that resource carries a callback it changes the
 * background, the scaling and the player's sources.
 */
package app.camera2

import callback.Action
import app.binding.VideoStepBinding as ControlViews
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera3.TouchGestureListener
import app.player2.MasterPlaylistPlayer
import app.scanbox.ScanStage
import app.scanbox.ScanboxCallbacks
import app.tutorial2.AbstractAligner
import app.tutorial2.CallbackResult
import app.tutorial2.GuideParcelable
import app.tutorial2.Guidance
import app.tutorial2.ScanFlagSource
import app.tutorial2.SingletonStateJ
import app.tutorial2.SingletonStateK
import app.tutorial2.VoidValue
import app.util3.FragmentBinder
import app.util3.MediaSourceFactory
import app.util3.StageScenes
import app.util3.VideoSurfaceBinder
import androidx.viewbinding.ViewBindings as ViewLookup
import app.video2.ScaleMode
import com.h43.scanlib.ui.view.video.VideoSurfaceView
import talnonix.IndexFlag
import scan.ui.fragment.BaseSceneFragment
import scene.cue.InstructionSceneViewModel
import scene.cue.SceneConfig

class VideoStepFragment : BaseSceneFragment<SceneConfig, ScanStage, InstructionSceneViewModel>(), ScanboxCallbacks {

    override fun onPrepared() {
    }
    private var binding: ControlViews? = null

    private val viewState = IndexFlag(3, false)
    override fun getStateHolder(): IndexFlag {
        return viewState
    }

    override fun createScene(): InstructionSceneViewModel {
        // A new view model is created on every call; no existing scene is reused.
        return InstructionSceneViewModel(this)
    }

    /**
     * Assigned in onCreate, so it is ready before any view exists and until onDestroy releases it.
     */
    private lateinit var videoPlayer: MasterPlaylistPlayer

    override fun onGuideChanged(guidance: GuideParcelable, animate: Boolean) {

        // Unchecked cast: a GuideParcelable that is not a Guidance throws here.
        val aligner = guidance as Guidance
        val views = binding
        // Texts change only while views exist and the guidance is an AbstractAligner. The button
        // text is always set, but an aligner other than SingletonStateJ or SingletonStateK leaves
        // the caption unchanged.
        if (views != null && aligner is AbstractAligner) {
            (views.first as Button).text = requireContext().getString(2132019552)
            val label = views.second as TextView
            if (aligner == SingletonStateJ) {
                label.text = requireContext().getString(2132019473)
            } else if (aligner == SingletonStateK) {
                label.text = requireContext().getString(2132019522)
            }
        }


    }

    override fun onDonDismissedPlaceholder() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One player per fragment instance, created before any view so it survives view
        // recreation.
        videoPlayer = MasterPlaylistPlayer(14, requireContext(), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and id records the one being tried for the
        // error message.
        val view = layoutInflater.inflate(2131624119, container, false)
        var id = 2131427689
        val button = ViewLookup.findChildViewById(view, 2131427689) as Button?
        if (button != null) {
            id = 2131428190
            val textView = ViewLookup.findChildViewById(view, 2131428190) as TextView?
            if (textView != null) {
                id = 2131428191
                val frame = ViewLookup.findChildViewById(view, 2131428191) as FrameLayout?
                if (frame != null) {
                    id = 2131428192
                    val surface = ViewLookup.findChildViewById(view, 2131428192) as VideoSurfaceView?
                    if (surface != null) {
                        id = 2131428548
                        val imageButton = ViewLookup.findChildViewById(view, 2131428548) as ImageButton?
                        if (imageButton != null) {
                            val layout = view as ConstraintLayout
                            binding = ControlViews(layout, button, textView, frame, surface, imageButton)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // Frees the player created in onCreate; it must not be used after this point.
        videoPlayer.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding?.let {

            // The surface is detached while the binding still references the view, since clearing
            // the binding below removes that reference.
            VideoSurfaceBinder.detachSurface(videoPlayer, it.fourth as VideoSurfaceView)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this keeps the video playing only while the fragment is resumed.
        videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Attached after the base class sets up the view; onDestroyView detaches it again.
            VideoSurfaceBinder.attachSurface(videoPlayer, it.fourth as VideoSurfaceView)

            GestureDetector(context, TouchGestureListener(PhotoSceneAction(this, 0)))
            (it.fifth as ImageButton).setOnClickListener(PlaybackClickListener(this, 0))

            (it.first as Button).setOnClickListener(PlaybackClickListener(this, 1))

            FragmentBinder.bind(this, PhotoSceneAction(this, 1))


        }
    }



    override fun getParentStage(): ScanStage? {
        // Null when the parent fragment is not a ScanStage, and then applyFlag skips the stage
        // update.
        return parentFragment as? ScanStage
    }

    override fun applyFlag(scanFlag: ScanFlagSource, isVisible: Boolean, onComplete: Action) {
        // Without a view, the flag is ignored and onComplete is not forwarded.
        binding ?: return
        val resource = resourceFor(scanFlag)
        getParentStage()?.let {
            StageScenes.show(
                it,
                if (isVisible) resource else VoidValue.EMPTY,
                onComplete
            )
        }

        // Runs whether or not the flag is visible, so hiding it still reconfigures the video from
        // the callback.
        if (resource is CallbackResult) {
            val callback = resource.callback
            binding?.let {
                (it.third as FrameLayout).setBackgroundResource(callback.backgroundResId)
                (it.fourth as VideoSurfaceView).setVideoScalingMode(if (callback.cropEnabled) ScaleMode.CROP else ScaleMode.KEEP_RATIO)
                // Sources are replaced only while the fragment is attached to an activity, and
                // looping is switched on right after so the new source repeats.
                activity?.let { activity ->
                    videoPlayer.setSources(MediaSourceFactory.create(activity, callback.source))
                    videoPlayer.loop = true
                }
            }
        }
    }
}
