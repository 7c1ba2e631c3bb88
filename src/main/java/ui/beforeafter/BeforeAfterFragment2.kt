/*
 * Shows a video with a label overlaid on it and a review button, backed by BeforeAfterViewModel.
 * onCreateView inflates item_scan_row and builds the binding by hand. onViewCreated attaches the
 * video surface to the renderer, points its overlay at the label and feeds it the view model's
 * video source and hint text. onDestroyView undoes the surface and label hookup and drops the
 * binding. onDestroy releases the renderer, which lives as long as the fragment rather than its
 * view.
 */
package ui.beforeafter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.player2.MasterPlaylistPlayer
import app.util3.applyInsetListenerDefaults
import app.util3.attachSurface
import app.util3.detachSurface
import app.util3.observeIn
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import com.h43.jalrarix.ui.base.DMFragment
import com.h43.scanlib.ui.view.video.VideoSurfaceView
import databinding.ItemScanRowBinding

class BeforeAfterFragment2 : DMFragment() {

    val owner = lazy(FragmentProviderLambda(this, 0))

    private val viewModel: BeforeAfterViewModel by viewModel()

    @get:JvmName("rendererLazy")
    private val renderer: MasterPlaylistPlayer by lazy { FragmentProviderLambda(this, 1)() as MasterPlaylistPlayer }

    fun getRenderer(): MasterPlaylistPlayer = renderer

    /**
     * Non-null only between onCreateView and onDestroyView, which is why callers go through safe
     * calls.
     */
    @JvmField
    var binding: ItemScanRowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.item_scan_row, container, false)
        val labelId = R.id.overlay_label
        // Each required child is looked up by id. A missing one throws a NullPointerException that
        // names its resource.
        val label = ViewBindings.findChildViewById<TextView>(view, labelId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(labelId))
        val dividerId = R.id.comparison_drag_divider
        // The divider is only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<Guideline>(view, dividerId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(dividerId))
        val surfaceId = R.id.video_surface

        val surface = ViewBindings.findChildViewById<VideoSurfaceView>(view, surfaceId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(surfaceId))
        val buttonId = R.id.btn_review
        val btn = ViewBindings.findChildViewById<Button>(view, buttonId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(buttonId))

        // The root view is cast to ConstraintLayout, so a different root type throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        binding =
            ItemScanRowBinding(layout, label, surface, btn)

        return layout
    }

    override fun onDestroy() {
        // The renderer is released here, after the view teardown, so a recreated view can reuse
        // the same renderer.
        getRenderer().release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The surface is detached and the overlay target cleared before the binding is dropped, so
        // the renderer keeps no reference to dead views.
        binding?.videoSurface?.let { getRenderer().detachSurface(it) }
        getRenderer().overlay.target = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.videoSurface?.let { getRenderer().attachSurface(it) }
        getRenderer().overlay.target = binding?.overlayLabel

        view.setOnTouchListener(ComparisonTouchListener(this, view))

        viewModel.videoSource.observeIn(this) {
            // Each new video source is loaded into the renderer.
            getRenderer().load(it)
        }

        binding?.btnReview?.setOnClickListener {
            viewModel.close()
        }

        // Bottom insets are applied so the button stays clear of the system bars.
        binding?.btnReview?.applyInsetListenerDefaults(bottom = true)

        viewModel.hintText.observeIn(this) { text ->
            getRenderer().overlay.update {
                // A null hint text clears the hint.
                hint = text?.let { text.asMessageText() }
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
