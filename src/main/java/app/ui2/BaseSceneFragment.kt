/*
 * Builds a media page around a MasterPlaylistPlayer and its controller, surface and subtitle
 * views. The lifecycle order carries the state. onAttach creates the scene, and onCreate builds
 * the player and registers the three control actions. onCreateView builds the binding, and
 * onViewCreated wires the controller and surface to the player. A ParcelableGuide is turned into a
 * ListConfig or UriConfig and then applied to load sources and subtitles. onPause and onResume
 * stop and restart the periodic messages. onDestroyView unbinds the views, and onDestroy
 * unregisters the actions and releases the player.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.dispatch5.DispatchRunnable
import app.listener.ClickListener
import app.player2.MasterPlaylistPlayer
import app.scanbox.ScanBoxState
import app.subtitle.SubtitleHandler
import app.tutorial2.NumberListPair
import app.tutorial2.ParcelableGuide
import app.tutorial2.UriFlagParcel
import app.ui.config.FlagConfig
import app.ui.config.ListConfig
import app.ui.config.UriConfig
import app.ui2.SubtitleEntries as CommonUtils
import app.util3.MediaSourceFactory
import app.util3.VideoSurfaceBinder
import androidx.viewbinding.ViewBindings
import app.video2.ScaleMode
import com.h43.scanlib.ui.view.MediaController
import com.h43.scanlib.ui.view.video.VideoSurfaceView
import scene.cue.CueScene

abstract class BaseSceneFragment : scan.ui.fragment.BaseSceneFragment<ParcelableGuide, ScanBoxState, CueScene>() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, so
     * every view and config step must come after onCreate.
     */
    lateinit var player: MasterPlaylistPlayer
    var subtitles: SubtitleHandler? = null
    /**
     * Held as fields so onDestroy removes the very instances onCreate registered;
     * VideoControlAction defines no equals, so list removal matches by identity.
     */
    val playbackCallback = VideoControlAction(this, 2)
    val completionCallback = VideoControlAction(this, 1)
    val errorCallback = VideoControlAction(this, 3)
    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    var hideSkipButton = false
    /**
     * Non-null only between onCreateView and onDestroyView; every later use goes through ?. and
     * becomes a no-op without a view.
     */
    var binding: MediaPageBinding? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.item_pager_media, container, false)
        val id = R.id.subtitles
        val id1 = R.id.controller
        val id2 = R.id.video_view
        // Each lookup may return null. The nested checks throw for the first missing id in the
        // order controller, video_view, subtitles. With a controller present but no video_view,
        // the message names the video_view resource.
        val controllerView = ViewBindings.findChildViewById(root, id1) as MediaController?
        val surfaceView = ViewBindings.findChildViewById(root, id2) as VideoSurfaceView?
        val subtitleView = ViewBindings.findChildViewById(root, id) as TextView?
        binding = if (controllerView != null) {
            if (surfaceView != null) {
                if (subtitleView != null) {
                    // The inflated root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    MediaPageBinding(
                        root as FrameLayout,
                        controllerView,
                        surfaceView,
                        subtitleView
                    )
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                id
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            id2
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        id1
                    )
                )
            )
        }
        return root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Both buttons dispatch into VideoControlAction modes 4 and 5, which act on this
            // binding's controller.
            val onClose = VideoControlAction(this@BaseSceneFragment, 4)
            this.controller.apply {
                this.setOnCloseButtonClicked(onClose)
                this.setOnSkipButtonClicked(VideoControlAction(this@BaseSceneFragment, 5))
                if (hideSkipButton) {
                    views.skipButton.visibility = View.GONE
                }
                setMediaPlayer(player)
            }
            videoView.apply {
                // Starts cropped; applyMediaState later switches to KEEP_RATIO when the config is
                // visible.
                setVideoScalingMode(ScaleMode.CROP)
                // The same player and surface pair is detached in onDestroyView.
                VideoSurfaceBinder.attachSurface(player, this)
            }
            root.setOnClickListener(ClickListener(8, this@BaseSceneFragment))
        }
    }

    final override fun onDestroyView() {
        // The controller drops its player before the binding is cleared, while the player itself
        // lives on until onDestroy.
        binding?.controller?.setMediaPlayer(null)
        binding?.videoView?.let {
            VideoSurfaceBinder.detachSurface(player, it)
        }
        subtitles = null
        // The scene's resources are released with the view, but the scene reference is cleared
        // only in onDetach.
        scene?.releaseResources()
        binding = null
        super.onDestroyView()
    }

    /**
     * Scaling follows isVisible: true gives KEEP_RATIO, false gives CROP. A ListConfig loads its
     * items as URIs and sets up subtitles from extras. A UriConfig hides the subtitles and loads
     * one URI. Any other config only changes scaling.
     */
    open fun applyMediaState(config: FlagConfig) {
        binding?.videoView?.setVideoScalingMode(
            if (config.isVisible) {
                ScaleMode.KEEP_RATIO
            } else {
                ScaleMode.CROP
            }
        )
        when (config) {
            is ListConfig -> {
                val context = requireContext()
                player.setSources(
                    *config.items
                        .map { it.toInt() }
                        .map { MediaSourceFactory.buildUri(context, it) }
                        .toTypedArray()
                )
                // any subtitle entry is rejected; an empty list still enables the subtitle view
                val subtitleEntries = config.extras?.map {
                    CommonUtils.rejectEntry(it)
                    throw NullPointerException()
                }
                // A null extras list hides the subtitle view. A non-null one shows it and builds a
                // handler whose mode-0 action reads the player's global position.
                if (subtitleEntries != null) {
                    binding?.subtitles?.visibility = View.VISIBLE
                    subtitles = SubtitleHandler(VideoControlAction(this, 0), binding?.subtitles, subtitleEntries)
                } else {
                    binding?.subtitles?.visibility = View.GONE
                }
            }
            is UriConfig -> {
                binding?.subtitles?.visibility = View.GONE
                // isLocal decides keepPlaying before the single source is set.
                player.keepPlaying = config.isLocal
                player.setSources(config.uri)
            }
        }
    }

    open fun dispatchViewConfig(viewConfig: ParcelableGuide) {
       // A NumberListPair always becomes a visible ListConfig, so it plays with KEEP_RATIO. Any
       // other guide type besides UriFlagParcel throws IllegalArgumentException.
       val value = when(viewConfig){
            is NumberListPair -> {
                ListConfig(viewConfig.firstList, viewConfig.secondList, isVisible = true)
            }
            is UriFlagParcel -> {
                UriConfig(viewConfig.flag,viewConfig.uri)
            }
            else -> {
                throw IllegalArgumentException("this viewConfig is not mapped")
            }
        }
        applyMediaState(value)
    }

    final override fun onPause() {
        super.onPause()
        // Clears message 0 on both subtitles and controller so no updates run while paused;
        // onResume sends it again.
        subtitles?.removeMessages(0)
        player.pause()
        binding?.controller?.apply {
            this.playerListener.removeMessages(0)
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        scene = createScene()
    }

    final override fun onResume() {
        super.onResume()
        binding?.controller?.apply {
            // Controller updates restart only if a media player is attached.
            if (mediaPlayer != null) {
                playerListener.removeMessages(0)
                playerListener.sendEmptyMessage(0)
            }
            when {
                // The show animation runs unless the controller is already visible and not in the
                // middle of hiding.
                this.visibility == View.VISIBLE && !hideAnimator.isStarted -> {}
                else -> {
                    hideAnimator.cancel()
                    showAnimator.start()
                }
            }
            // Pending auto-hide work is dropped, then reposted after 1000 ms only for a hideable
            // controller.
            autoHideHandler.removeCallbacksAndMessages(null)
            if (this.hideable) {
                this.autoHideHandler.postDelayed(DispatchRunnable(28, this), 1000)
            }
        }
        subtitles?.sendEmptyMessage(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = MasterPlaylistPlayer(14, requireContext(), false)
        player.apply {
            val cbs = this.advanceActions
            val onError = errorCallback
            // The contains checks keep each action registered at most once in its list.
            if (!cbs.contains(onError)) {
                cbs.add(onError)
            }
            val cbe = this.endActions
            val onComplete = playbackCallback
            if (!cbe.contains(onComplete)) {
                cbe.add(onComplete)
            }
            val cb = this.errorActions
            val onCallback = completionCallback
            if (!cb.contains(onCallback)) {
                cb.add(onCallback)
            }
        }
    }

    final override fun onDetach() {
        scene = null
        super.onDetach()
    }

    override fun onDestroy() {
        // Each action is removed from the list it was added to before the player is released.
        player.endActions.remove(playbackCallback)
        player.errorActions.remove(completionCallback)
        player.advanceActions.remove(errorCallback)
        player.release()
        super.onDestroy()
    }
}
