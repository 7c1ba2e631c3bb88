/*
 * Hosts scene fragments in a child container and owns four MediaPlayers, which exist only between
 * onStart and onStop. setScanArguments stores the scan, act and capture flag in the arguments.
 * onStart reads them back to configure the stage and fails if the scan or act is missing.
 * playSoundThen chains two sounds on beepPlayer before calling its listener. showScene swaps in a
 * scene and then adjusts the activity's requested orientation to that scene's IndexFlag.
 */
package scan.ui.fragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.dental.Scan
import android.media.MediaPlayer
import talnonix.IndexFlag
import app.scanbox.StageHost
import app.tutorial2.GuideParcelable
import app.tutorial2.ParcelableChainResult
import app.tutorial2.BaseResult
import app.tutorial2.ScanListener
import app.util3.MediaHelper

abstract class BaseStageFragment<T : GuideParcelable, U : ScanListener> : Fragment(), StageHost {

    /**
     * The players are null outside the onStart to onStop window, so every ?. call on them does
     * nothing there.
     */
    private var scanPlayer: MediaPlayer? = null
    @JvmField internal var beepPlayer: MediaPlayer? = null
    private var positivePlayer: MediaPlayer? = null
    private var negativePlayer: MediaPlayer? = null

    abstract val stage: U?


    abstract fun initStage()

    abstract fun resetStage()


    /**
     * Resets scanPlayer and the stage first, and rewinds beepPlayer if it is playing. Both
     * descriptors are opened before any sound starts.
     */
    fun playSoundThen(playListener: () -> Unit) {
        resetPlayers()
        if (beepPlayer?.isPlaying == true) {
            beepPlayer?.pause()
            beepPlayer?.seekTo(0)
        }
        val descriptor = requireContext().resources.openRawResourceFd(2131951703)
        val descriptor1 = requireContext().resources.openRawResourceFd(2131951702)
        // plays the second sound once the first has finished, then notifies the listener
        prepareAndPlay(descriptor) {
            prepareAndPlay(descriptor1, playListener)
        }
    }

    /**
     * A null descriptor does nothing, and the listener is never called. beepPlayer is reset before
     * setDataSource because MediaPlayer only accepts a data source in its idle state. Each call
     * replaces the completion listener, so only the latest listener fires.
     */
    fun prepareAndPlay(descriptor: AssetFileDescriptor?, playListener: () -> Unit) {
        descriptor?.let {
            beepPlayer?.reset()
            beepPlayer?.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            beepPlayer?.setOnPreparedListener { p ->
                p?.start()
            }
            beepPlayer?.setOnCompletionListener {
                playListener.invoke()
            }
            beepPlayer?.prepareAsync()
            descriptor.close()
        }
    }

    abstract fun onStatusChanged(status: Int)


    /**
     * commitAllowingStateLoss keeps the replace from throwing when it runs after the host's state
     * has been saved.
     */
    fun showScene(scene: BaseSceneFragment<*, *, *>) {
        childFragmentManager.beginTransaction()
            .replace(2131428100, scene)
            .commitAllowingStateLoss()
        applyRequestedOrientation(scene.getStateHolder())
    }

    /**
     * The requested orientation changes only when its group differs from flag.index. For example,
     * with PORTRAIT requested (3) and index 2, the new value is LANDSCAPE. With UNSPECIFIED
     * requested (1) and index 3, it becomes SENSOR_PORTRAIT. An orientation in neither list, such
     * as SENSOR, counts as 1.
     */
    open fun applyRequestedOrientation(flag: IndexFlag) {
        activity?.let {
            val portraitList = intArrayOf(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT,
            ).asList()

            val landscapeList = intArrayOf(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE,
            ).asList()

            // 3 = portrait, 2 = landscape, 1 = any
            val currentStatus = when {
                portraitList.contains(it.requestedOrientation) -> {
                    3
                }

                landscapeList.contains(it.requestedOrientation) -> {
                    2
                }

                else -> 1
            }

            // When the groups already match, requestedOrientation is left untouched.
            if (currentStatus != flag.index) {
                val newOrientation = if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) { //当前跟随重力
                    when (flag.index) {
                        2 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        3 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                } else {
                    // Swaps to the opposite axis within the same family (plain, sensor or user).
                    // Any other value falls back to UNSPECIFIED.
                    when (it.requestedOrientation) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ->
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ->
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }

                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        }

                        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> {
                            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                        }

                        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> {
                            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                        }



                        else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
                it.requestedOrientation = newOrientation
            }

        }
    }

    /**
     * Only scanPlayer is reset here; the other players are left alone, and the subclass's
     * resetStage runs afterwards.
     */
    fun resetPlayers() {
        scanPlayer?.reset()

        resetStage()
    }

    /**
     * The values are stored so that onStart can configure the stage again on each start. If the
     * fragment is already started, the stage is stopped and configured at once, with true as the
     * last argument, where onStart passes false.
     */
    fun setScanArguments(
        parcelableAct: BaseResult,
        parcelableInfo: Scan?,
        captureFrames: Boolean,
    ) {
        arguments = (arguments ?: Bundle()).apply {
            // A null parcelableInfo is stored as-is, and the next onStart then throws "scan is
            // null".
            putParcelable(KEY_SCAN, parcelableInfo)
            putParcelable(KEY_ACT, parcelableAct)
            putBoolean(KEY_CAPTURE_FRAMES, captureFrames)
        }

        stage?.let {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                it.stop()
                it.configure(parcelableAct, parcelableInfo, captureFrames, true)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
    }

    /**
     * Final, so subclasses cannot skip this setup. The players are created here and freed in
     * onStop.
     */
    final override fun onStart() {
        super.onStart()
        val parcelableScan = arguments?.getParcelable<Scan>(KEY_SCAN)
        val parcelableAct = arguments?.getParcelable<BaseResult>(KEY_ACT)
        // getBoolean already defaults to false; the elvis covers arguments being null.
        val needCaptureFrames = arguments?.getBoolean(KEY_CAPTURE_FRAMES) ?: false
        if (parcelableScan == null) error("scan is null")
        if (parcelableAct == null) error("act is null")
        stage?.configure(
            parcelableAct,
            parcelableScan,
            needCaptureFrames, false
        )
        // Picks which raw resource negativePlayer loads.
        val isChain = parcelableAct is ParcelableChainResult
        scanPlayer = MediaPlayer()

        val sound = MediaPlayer()

        MediaHelper.setRawDataSource(sound, requireContext(), 2131951703)
        beepPlayer = sound
        val promptFin = MediaPlayer()
        MediaHelper.setRawDataSource(promptFin, requireContext(), 2131951642)
        positivePlayer = promptFin
        val promptNeed = MediaPlayer()

        MediaHelper.setRawDataSource(
            promptNeed,
            requireContext(),
            if (isChain) 2131951863 else 2131951864
        )
        negativePlayer = promptNeed
    }

    /**
     * Everything is released and nulled before resetPlayers runs. Because scanPlayer is already
     * null by then, only resetStage has any effect.
     */
    override fun onStop() {
        super.onStop()

        stage?.release()
        stage?.stop()
        scanPlayer?.reset()
        scanPlayer?.release()
        scanPlayer = null
        beepPlayer?.stop()
        beepPlayer?.release()
        beepPlayer = null
        positivePlayer?.release()
        positivePlayer = null
        negativePlayer?.release()
        negativePlayer = null
        resetPlayers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the screen awake while this fragment's view is shown.
        view.keepScreenOn = true
    }

    companion object {

        /**
         * Written by setScanArguments and read in onStart.
         */
        private const val KEY_SCAN = "com.h43.scanlib.ui.fragment.BaseStageFragment-Scan"
        private const val KEY_ACT = "com.h43.scanlib.ui.fragment.BaseStageFragment-Act"
        private const val KEY_CAPTURE_FRAMES =
            "com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames"

    }

}
