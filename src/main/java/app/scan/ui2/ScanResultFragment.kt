/*
 * Camera screen fragment whose preview, text label, two buttons, thumbnail and card live in one
 * ScanResultBinding, built by hand in onCreateView, which also wires the key, lifecycle and click
 * listeners. onStatusChanged either starts the preview or launches observeViewState to attach it
 * and follow detector results, then updates the label and thumbnail. The scene comes from the
 * parent VisualHostFragment's scanner and is released on detach, and view updates are skipped
 * while the binding is null.
 */
package app.scan.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.ScanResultBinding
import app.camera2.CameraFragment
import app.camera2.CameraStartCoroutine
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

public open class ScanResultFragment : CameraFragment<CaptureConfig, VisualHostFragment, ScanSession>(), ScanFlowContract {
    /**
     * Set only after every required child is found in onCreateView and cleared in onDestroyView.
     * Every view update checks it for null first.
     */
    var resultBinding: ScanResultBinding? = null
    val stateHolder3 = IndexFlag(3, false)

    public final override fun showMessage(message: ScanMessage?) {
        // A null message shows nothing, and so does a parent that is not a VisualHostFragment.
        if (message != null) {
            (parentFragment as? VisualHostFragment)?.let { host ->
                DialogHelpers.show(host, UiHelpers.toDialogConfig(message))
            }
        }
    }

    public final override fun getStateHolder(): IndexFlag
        = stateHolder3

    public final override fun createScene(): ScanSession {
        val host = parentFragment as? VisualHostFragment
        return ScanSession(this, host?.scanner, requireContext())
    }

    public final override fun showControls() {
        // Shows the text label together with both buttons and the card.
        resultBinding?.let {
            (it.button1 as ImageButton).visibility = View.VISIBLE
            (it.button2 as ImageButton).visibility = View.VISIBLE
            (it.card as CardView).visibility = View.VISIBLE
            (it.text as TextView).visibility = View.VISIBLE
        }
    }

    public final override fun hideControls() {
        // INVISIBLE rather than GONE keeps the hidden views' layout space, so the preview does not
        // shift.
        val binding = resultBinding
        if (binding != null) {
            (binding.button1 as ImageButton).visibility = View.INVISIBLE
            (binding.button2 as ImageButton).visibility = View.INVISIBLE
            (binding.card as CardView).visibility = View.INVISIBLE
            (binding.text as TextView).visibility = View.INVISIBLE
        }
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<CaptureConfig>("com.h43.scanlib.ui.fragment.visual.photo.PhotoCameraFragment")
    }

    public final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = layoutInflater.inflate(2131624111, container, false)
        // Every required child is looked up in the inflated root. The first missing one throws
        // with its resource name, so no listener or binding is set.
        val view = (ViewBindings.findChildViewById<View>(inflated, 2131428190) as TextView?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428190))
        val textView = (ViewBindings.findChildViewById<View>(inflated, 2131428518) as TextView?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428518))
        val previewView = (ViewBindings.findChildViewById<View>(inflated, 2131428526) as PreviewView?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428526))
        val button = (ViewBindings.findChildViewById<View>(inflated, 2131428548) as ImageButton?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428548))
        val button2 = (ViewBindings.findChildViewById<View>(inflated, 2131428767) as ImageButton?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428767))
        val thumbView = (ViewBindings.findChildViewById<View>(inflated, 2131428872) as ThumbView?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428872))
        val card = (ViewBindings.findChildViewById<View>(inflated, 2131428873) as CardView?) ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131428873))
        val layout = inflated as ConstraintLayout
        val binding = ScanResultBinding(layout, view, textView, previewView, button, button2, thumbView, card)
        // Focus is required for the key listener to get hardware key events.
        layout.isFocusableInTouchMode = true
        layout.requestFocus()
        // TEXT_FRAGMENT_ID is 0, which selects the branch that forwards key presses to a scene in
        // state 2. The lifecycle hook uses kind 1, which cancels the controller.
        layout.setOnKeyListener(KeyActionListener(CameraActionLambda(this, ScanResultFragment.TEXT_FRAGMENT_ID)))
        LifecycleHooks.register(this, CameraActionLambda(this, 1))
        button2.setOnClickListener(ResultClickListener(this, 0))
        button.setOnClickListener(ResultClickListener(this, 1))
        resultBinding = binding
        return layout
    }

    public final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later callbacks skip view work for the destroyed view.
        resultBinding = null
    }

    public final override fun onDetach() {
        super.onDetach()
        scene?.release()
    }

    public final override fun onStatusChanged(status: BaseTutorialStep, flag: Boolean) {
        val viewConfig = UiHelpers.toViewConfig(status, flag)
        val binding = resultBinding
        if (binding != null) {
            // There are three cases. Enabled starts the preview in the container; otherwise,
            // tracking launches observeViewState; with neither flag set, the preview is left
            // alone. Each tracking status launches its own coroutine in lifecycleScope.
            if (viewConfig.isEnabled) {
                startPreview(CameraStartCoroutine(this, true, binding.preview, viewConfig.isExpanded, binding.container as ConstraintLayout)::run)
            } else if (viewConfig.isTracking) {
                // Attach the preview and follow the detector results while the fragment is alive.
                lifecycleScope.launchWhenCreated { observeViewState(this@ScanResultFragment, binding) }
            }
            // The label changes only when a text resource is given; otherwise it keeps its
            // previous text.
            val textRes = viewConfig.textRes
            if (textRes != null) {
                (binding.text as TextView).text = requireContext().getString(textRes)
            }
            // The thumbnail is made visible on every status change, even without an icon.
            val thumb = binding.thumb as ThumbView
            thumb.visibility = View.VISIBLE
            val iconRes = viewConfig.iconRes
            if (iconRes != null) {
                thumb.imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, null))
                // A checked config mirrors the icon, since scaleX -1f flips it horizontally;
                // unchecked restores 1f.
                thumb.imageView.scaleX = (if (viewConfig.isChecked) -1 else 1).toFloat()
            }
        }
    }

    public companion object {
        @JvmField
        val TEXT_FRAGMENT_ID: Int = 0
    }
}
