package videoscan

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.AudioConfig
import androidx.core.content.ContextCompat
import app.capture2.CaptureConfig
import app.pool.SceneHolder
import app.scanbox.ScanStage
import app.scanbox.StageHost
import com.h43.jalrarix.R
import kotlinx.coroutines.Dispatchers
import scan.ui.fragment.BaseSceneFragment
import java.io.File

/**
 * The video flow's capture scene (app.capture2.ScanFlowPresenter shows it for a CaptureNode, with a
 * [CaptureConfig]): a camera preview with the step's name and a record button. The first tap
 * starts recording the step into the scan's output directory ("<step>.mp4", with sound when the
 * scan's audio is on) and tells the stage (ScenePresenter.startRecording); the second tap stops
 * it, and once the file is written the flow moves on (ScenePresenter.step). A failed recording
 * goes to ScenePresenter.onError.
 */
class CaptureFragment : BaseSceneFragment<CaptureConfig, StageHost, CaptureFragment.CaptureScene>() {

    private var preview: PreviewView? = null
    private var stepLabel: TextView? = null
    private var recordButton: ImageButton? = null
    private var cameraController: LifecycleCameraController? = null
    private var recording: Recording? = null

    override fun createScene(): CaptureScene = CaptureScene(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_capture_scene, container, false)
        preview = view.findViewById(R.id.capture_preview)
        stepLabel = view.findViewById(R.id.capture_step)
        recordButton = view.findViewById(R.id.capture_record)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = LifecycleCameraController(requireContext())
        controller.setEnabledUseCases(CameraController.VIDEO_CAPTURE)
        controller.bindToLifecycle(viewLifecycleOwner)
        preview?.controller = controller
        cameraController = controller
        recordButton?.setOnClickListener { toggleRecording() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopRecording()
        cameraController?.unbind()
        cameraController = null
        preview = null
        stepLabel = null
        recordButton = null
    }

    /** The config (first or updated) is shown: its step name above the preview. */
    fun showConfig(config: CaptureConfig) {
        stepLabel?.text = config.stepText
    }

    private val stagePresenter
        get() = (parentFragment as? ScanStage)?.analytics()

    @SuppressLint("MissingPermission")
    private fun toggleRecording() {
        if (recording != null) {
            stopRecording()
            return
        }
        val config = scene?.config ?: return
        val controller = cameraController ?: return
        val file = File(config.outputDirectory, config.stepName + ".mp4")
        stagePresenter?.startRecording()
        recording = controller.startRecording(
            FileOutputOptions.Builder(file).build(),
            AudioConfig.create(config.audioEnabled),
            ContextCompat.getMainExecutor(requireContext()),
        ) { event ->
            if (event is VideoRecordEvent.Finalize) {
                recording = null
                if (event.hasError()) {
                    stagePresenter?.onError(event.cause ?: IllegalStateException("recording failed: ${event.error}"))
                } else {
                    stagePresenter?.step()
                }
            }
        }
    }

    /** Stops a recording under way (its end is reported to the recording's listener). */
    fun stopRecording() {
        recording?.stop()
        recording = null
    }

    /** The scene behind the fragment: it holds the config restored on each start. */
    class CaptureScene(private val fragment: CaptureFragment) : SceneHolder(Dispatchers.Main) {
        var config: CaptureConfig? = null
            private set

        override fun restoreState(parcelable: Parcelable) {
            val restored = parcelable as CaptureConfig
            config = restored
            fragment.showConfig(restored)
        }

        override fun releaseResources() {
            super.releaseResources()
            fragment.stopRecording()
        }
    }
}
