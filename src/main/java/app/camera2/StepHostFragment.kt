package app.camera2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.scan3.ScanStepFragment
import app.scan3.StepConfig
import app.scanbox.ScanStage
import com.h43.jalrarix.ui_kit.VideoPreviewCell
import instructions.StepContentProvider
import scan.ui.fragment.BaseSceneFragment

/**
 * The page of one scan step: its name, the equipment's two icons, the help and tip texts and a
 * preview of the step. Its scene ([step], a ScanStepFragment) fills [detailBinding] from the
 * StepConfig argument; the icons ask the scan's listener for their thumbnail page, the help button
 * for the step's help, the back button leaves.
 */
class StepHostFragment : BaseSceneFragment<StepConfig, ScanStage, ScanStepFragment>() {

    /** The page's views; null while no view is bound. */
    var detailBinding: StepDetailBinding? = null

    /** The step scene; null before attach and after destroy. */
    val step: ScanStepFragment?
        get() = scene

    override fun createScene(): ScanStepFragment = ScanStepFragment(
        this,
        StepContentProvider(requireContext()),
        (parentStage as? ScanStage)?.getScanConfig()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_scan_step, container, false)
        val ids = intArrayOf(
            R.id.step_back_button, R.id.step_help_button, R.id.step_name_text,
            R.id.step_subtitle_text, R.id.step_left_icon, R.id.step_right_icon,
            R.id.step_help_text, R.id.step_preview, R.id.step_tip_icon
        )
        val views = ids.map { id ->
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val layout = view as ConstraintLayout
        detailBinding = StepDetailBinding(
            layout,
            views[0] as ImageButton,
            views[1] as ImageButton,
            views[2] as TextView,
            views[3] as TextView,
            views[4] as ImageView,
            views[5] as ImageView,
            views[6] as TextView,
            views[7] as VideoPreviewCell,
            views[8] as ImageView
        )
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailBinding?.let { binding ->
            binding.backButton.setOnClickListener { NavigationAction(this, 0)() }
            binding.helpButton.setOnClickListener { NavigationAction(this, 1)() }
            binding.leftIcon.setOnClickListener(ActionClickListener(this, 0))
            binding.rightIcon.setOnClickListener(ActionClickListener(this, 1))
            binding.tipIcon.setOnClickListener(ActionClickListener(this, 2))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detailBinding = null
    }
}
