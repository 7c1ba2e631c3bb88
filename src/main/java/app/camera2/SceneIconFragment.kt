/*
 * Fragment that shows one drawable, chosen by the Thumbnail passed in its arguments, in a zoomable
 * image view with a button above it. onCreateView lets the activity rotate freely and builds an
 * IconBinding by hand. onViewCreated attaches the click dispatcher to the button and a pinch-zoom
 * touch handler to the image, then loads the drawable that matches the thumbnail type.
 */
package app.camera2

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.message.ui.ViewClickDispatcher
import app.scanbox.Thumbnail
import app.scanbox.ThumbnailA
import app.scanbox.ThumbnailB
import app.scanbox.ThumbnailC
import app.scanbox.ThumbnailD
import app.scanbox.ThumbnailE
import app.ui.patient.TouchListener
import app.util.IconBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import logging.ClinicLogger
import logging.DefaultConfig
import androidx.core.content.ContextCompat as ContextDrawables
import resources.cache.UnreachableBranchException
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler as ZoomGestureHandler

class SceneIconFragment : Fragment() {


    private var binding: IconBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on each view creation, so the activity can follow the device sensor in every
        // orientation while this view exists.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        val view = layoutInflater.inflate(2131624141, container, false)
        // id records the view being looked up, so the exception names the one that was missing.
        var id = 2131427649
        val button = ViewLookup.findChildViewById(view, 2131427649) as ImageButton?
        if (button != null) {
            id = 2131428166
            val image = ViewLookup.findChildViewById(view, 2131428166) as ImageView?
            if (image != null) {
                val layout = view as ConstraintLayout
                binding = IconBinding(layout, button, image)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    private val placeholder: ClinicLogger = DefaultConfig

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new gesture handler is made on each view creation and passed to the image's
        // TouchListener.
        val handler = ZoomGestureHandler(requireContext())
        binding?.let {
            (it.first as ImageButton).setOnClickListener(ViewClickDispatcher(23, this))
            (it.second as ImageView).setOnTouchListener(TouchListener(1, handler))
        }

        // The Thumbnail is read under the base scene fragment's argument key, and each of the five
        // types maps to its own drawable. A missing or different value throws, so the fragment has
        // to be created with one of these five types.
        val drawableRes = when (arguments?.getParcelable<Thumbnail>("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument")) {
            is ThumbnailA -> 2131231648
            is ThumbnailB -> 2131231647
            is ThumbnailC -> 2131231650
            is ThumbnailD -> 2131231649
            is ThumbnailE -> 2131231645
            else -> throw UnreachableBranchException(false)

        }

        (binding?.second as ImageView?)?.setImageDrawable(ContextDrawables.getDrawable(requireContext(), drawableRes))

    }


}
