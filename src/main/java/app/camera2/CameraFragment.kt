/*
 * Owns one lazily created CameraController, keeps only the newest controller setup job, and plays
 * a success sound after each picture. startPreview cancels any earlier setup and records the new
 * job, and playClip waits for that job before capturing. onStart creates the media player and
 * enables orientation tracking, and onStop disables it. onDestroy closes every frame-dispatcher
 * listener.
 */
package app.camera2

import android.media.MediaPlayer
import android.os.Parcelable
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatchRunnable
import app.pool.SceneHolder
import app.scanbox.StageHost
import camera.CameraController
import camera.OrientationHandler
import com.h43.jalrarix.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scan.ui.fragment.BaseSceneFragment

abstract class CameraFragment<T : Parcelable, U : StageHost, V : SceneHolder> : BaseSceneFragment<T, U, V>() {
    /**
     * Built by ControllerFactory on the first getController call and reused after that.
     */
    private val controller: Lazy<CameraController> =
        lazy(ControllerFactory)

    open suspend fun capture(pictureName: String): Any? {
        return playClip(pictureName)
    }

    var mediaPlayer: MediaPlayer? = null

    // Holds the job that currently sets up the camera controller
    var setupJob: Job? = null
    /**
     * Created on first access in onStart; case 1 of CameraDisplayLookup builds the
     * OrientationHandler.
     */
    val orientationHandler: Lazy<Any?> = lazy(CameraDisplayLookup(this, 1))

    fun getController(): CameraController = controller.value


    suspend fun playClip(pictureName: String): Any? {
        // Wait for a pending controller setup before taking the picture
        setupJob?.join()
        val result = getController().takePicture(pictureName)
        // A clip still playing from an earlier capture is paused and rewound so it restarts; with
        // no player, no sound plays and the picture result is still returned.
        mediaPlayer.apply {
            this?.apply { if (isPlaying) { pause(); seekTo(0) } }
            this?.start()
        }
        return result
    }


    fun startPreview(block: suspend (CameraController) -> Any?): Job {
        // Cancels the earlier setup so the newest one replaces it in setupJob.
        setupJob?.cancel(null)
        return lifecycleScope.launch {
            ControllerSetupCoroutine(block, this@CameraFragment).run(this)
        }.also { job ->
            setupJob = job
            // A finished setup is dropped, unless a newer one has replaced it.
            job.invokeOnCompletion { if (setupJob === job) setupJob = null }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getController().apply { this.frameDispatcher?.run {
            // Snapshot the listeners so they can still be closed once the set is cleared
            val closing = listeners.toList()
            listeners.removeAll(closing)
            for (value in closing) { value.close() }
        } }
    }

    override fun onStart() {
        super.onStart()
        mediaPlayer = MediaPlayer.create(this.activity, R.raw.camera_picture_success)
        (orientationHandler.value as OrientationHandler).enable()
    }
    override fun onStop() {
        (orientationHandler.value as OrientationHandler).disable()
        view?.post(DispatchRunnable(26, this))
        super.onStop()
    }

   companion object {
       @JvmStatic
       fun setPreviewView(fragment: CameraFragment<*, *, *>, view: PreviewView?) {
           // Starts a preview with the camera flag false and binds the given view only when it is
           // not null.
           fragment.startPreview(CameraToggleCoroutine(fragment, false, view)::run)
      }
   }
}
