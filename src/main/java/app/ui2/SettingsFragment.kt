package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import camera.CameraConfiguration
import camera.CameraController
import camera.CameraControllerConfig
import camera.CameraStarter
import camera.FlashMode
import camera.LensFacing
import camera.VideoMode
import com.h43.scanlib.ui.view.RecordButton
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * The video recording page: the camera preview with its record button, the camera-switch button
 * and a hint. The camera is bound for video, on the front lens while [isFrontCamera] is set;
 * CameraFacingJob picks the lens and attaches the preview when the camera starts.
 */
class SettingsFragment : Fragment() {

    companion object {
        /** Read by FlipAnimator before it runs; the page's class is loaded by then. */
        const val classMarker: Int = 0

        /** A recording stops by itself after this long, as the record button's progress ring runs (RecordButton.maxDurationRecord). */
        @JvmStatic
        val maxDuration: Duration = 2.minutes
    }

    /** Which lens the next bindCamera starts on. */
    @JvmField
    var isFrontCamera: Boolean = false

    /** The page's record controls; null while no view is bound. */
    var controls: RecordControlsBinding? = null

    private var previewView: PreviewView? = null

    /** The controls a recording's events update (camera.CameraListener); only while a view is bound. */
    val binder: RecordControlsBinding
        get() = controls ?: throw IllegalStateException("The recording page has no view")

    val cameraController: CameraController = CameraController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_record_video, container, false)
        val ids = intArrayOf(R.id.record_preview, R.id.record_switch_button, R.id.record_button, R.id.record_hint_text)
        val views = ids.map { id ->
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val layout = view as ConstraintLayout
        previewView = views[0] as PreviewView
        controls = RecordControlsBinding(layout, views[1] as ImageButton, views[2] as RecordButton, views[3] as TextView).apply {
            recordButton.setOnClickListener(RecordButtonListener(this@SettingsFragment, 0))
            switchButton.setOnClickListener(RecordButtonListener(this@SettingsFragment, 1))
            val reset = RecordStateAction(this@SettingsFragment, 0)
            recordButton.onStateChanged = { state -> reset(state) }
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch { bindCamera() }
    }

    /**
     * Starts the camera for video on the lens [isFrontCamera] names, with the page's preview. Does
     * nothing while no view is bound.
     */
    suspend fun bindCamera() {
        val preview = previewView ?: return
        @Suppress("UNCHECKED_CAST")
        val configure = CameraFacingJob(this, preview, null) as suspend (CameraControllerConfig) -> Unit
        CameraStarter.instanceOne.runSession(
            cameraController,
            requireContext(),
            viewLifecycleOwner,
            VideoMode,
            CameraConfiguration(FlashMode.Off, null),
            if (isFrontCamera) LensFacing.Front else LensFacing.Back,
            configure
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraController.release()
        controls = null
        previewView = null
    }
}
