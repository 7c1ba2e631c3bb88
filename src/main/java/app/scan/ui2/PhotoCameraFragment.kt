/*
 * Camera screen fragment that builds its views by hand in onCreateView, keeps them in two nullable
 * binding holders and reacts to scan-flow callbacks. Status changes start or toggle the camera
 * preview and update the thumbnail, while showControls and hideControls flip the buttons and card.
 * Key events and a lifecycle hook reach the scene through CameraStateAction. The scene is built
 * from the parent's scanner and released on detach, and view updates are skipped while the
 * bindings are null.
 */
package app.scan.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import app.camera2.CameraFragment
import app.camera2.CameraStartCoroutine
import app.camera2.CameraToggleCoroutine
import androidx.core.content.res.ResourcesCompat
import app.scan6.Config as CaptureConfig
import app.scan6.ScanFlowContract
import app.scan6.ScanSession
import app.tutorial2.BaseTutorialStep
import app.tutorial2.IndexedStatus as ScanMessage
import app.util.DialogHelpers
import app.util.LifecycleHooks
import app.util3.UiHelpers
import androidx.viewbinding.ViewBindings
import talnonix.IndexFlag
import talnonix.KeyActionListener
import com.h43.scanlib.ui.view.ThumbView

public open class PhotoCameraFragment : CameraFragment<CaptureConfig, VisualHostFragment, ScanSession>(), ScanFlowContract {
    /**
     * Holds the two buttons, the thumbnail and the card. It is set at the end of onCreateView and
     * cleared in onDestroyView, so every user must handle null.
     */
    var thumbBinding: PhotoControlsBinding? = null
    var cameraBinding: CameraPreviewBinding? = null
    val stateHolder2 = IndexFlag(2, true)

    public final override fun onStatusChanged(status: BaseTutorialStep, flag: Boolean) {
        val viewConfig = UiHelpers.toViewConfig(status, flag)
        cameraBinding?.let { bindings ->
            val preview = bindings.preview
            // An enabled config starts the preview with the expanded flag and the root view;
            // otherwise the preview goes to the toggle coroutine. Either way, nothing happens once
            // the view is gone.
            if (viewConfig.isEnabled) {
                startPreview(CameraStartCoroutine(this, true, preview, viewConfig.isExpanded, bindings.root)::run)
            } else {
                startPreview(CameraToggleCoroutine(this, true, preview)::run)
            }
        }
        thumbBinding?.let { binding ->
            val view = binding.thumb
            view.visibility = View.VISIBLE
            viewConfig.iconRes?.let {
                view.imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, it, null))
                // A checked config mirrors the icon horizontally, since scaleX becomes -1f;
                // unchecked gives 1f. Without an icon resource, the previous drawable and scale
                // stay.
                view.imageView.scaleX = (if (viewConfig.isChecked) -1 else 1).toFloat()
            }
        }
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<CaptureConfig>("com.h43.scanlib.ui.fragment.visual.photo.PhotoCameraFragment")
    }

    public final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = inflater.inflate(2131624110, container, false)
        // Each required child is looked up in turn. A missing one throws with its resource name
        // before any listener or binding is set.
        val view = (ViewBindings.findChildViewById<View>(inflated, 2131428529) as PreviewView?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428529))
        val root = inflated as FrameLayout
        val holder = CameraPreviewBinding(root, view)
        val button = (ViewBindings.findChildViewById<View>(root, 2131428548) as ImageButton?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131428548))
        val button2 = (ViewBindings.findChildViewById<View>(root, 2131428767) as ImageButton?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131428767))
        val thumbView = (ViewBindings.findChildViewById<View>(root, 2131428872) as ThumbView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131428872))
        val card = (ViewBindings.findChildViewById<View>(root, 2131428873) as CardView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131428873))
        val binding = PhotoControlsBinding(button, button2, thumbView, card)
        // The root must hold focus for its key listener to receive hardware key events.
        root.isFocusableInTouchMode = true
        root.requestFocus()
        // PHOTO_FRAGMENT_ID is 0, so key events take CameraStateAction's key-press branch. The
        // lifecycle hook below uses kind 1, the controller-cancel branch.
        root.setOnKeyListener(KeyActionListener(CameraStateAction(this, PhotoCameraFragment.PHOTO_FRAGMENT_ID)))
        LifecycleHooks.register(this, CameraStateAction(this, 1))
        button2.setOnClickListener(PhotoClickListener(this, 0))
        button.setOnClickListener(PhotoClickListener(this, 1))
        // Bindings are published only after every lookup has succeeded.
        cameraBinding = holder
        thumbBinding = binding
        return root
    }

    public final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references here keeps later callbacks from touching a destroyed view
        // hierarchy.
        thumbBinding = null
        cameraBinding = null
    }

    public final override fun onDetach() {
        super.onDetach()
        // Releases the current scene, if there is one, once the fragment leaves its host.
        scene?.release()
    }

    /**
     * Null when there is no parent or the parent is not a VisualHostFragment; then new scenes get
     * a null scanner and messages are not shown.
     */
    val hostFragment: VisualHostFragment?
        get() = parentFragment as? VisualHostFragment

    public final override fun getStateHolder(): IndexFlag
        = stateHolder2

    public final override fun createScene(): ScanSession {
        return ScanSession(this, hostFragment?.scanner, requireContext())
    }

    public final override fun showMessage(message: ScanMessage?) {
        message?.let {
            hostFragment?.let { host ->
                DialogHelpers.show(host, UiHelpers.toDialogConfig(message))
            }
        }
    }

    public final override fun showControls() {
        hostFragment?.refreshState()
        thumbBinding?.let { binding ->
            binding.firstButton.visibility = View.VISIBLE
            binding.secondButton.visibility = View.VISIBLE
            binding.card.visibility = View.VISIBLE
        }
    }

    public final override fun hideControls() {
        hostFragment?.refreshState()
        thumbBinding?.let { binding ->
            binding.firstButton.visibility = View.INVISIBLE
            // INVISIBLE keeps the views' layout space, so the screen does not reflow when controls
            // are hidden.
            binding.secondButton.visibility = View.INVISIBLE
            binding.card.visibility = View.INVISIBLE
        }
    }

    public companion object {
        @JvmField
        val PHOTO_FRAGMENT_ID: Int = 0
    }
}
