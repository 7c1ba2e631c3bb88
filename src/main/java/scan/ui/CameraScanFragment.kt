/*
 * Camera scan screen that shows a live preview and shows each scan result as icons and a
 * SubwayView gauge. onCreateView inflates the layout, collects the icons, toggle button and
 * SubwayView into OngoingBadgesBinding, builds the shared animator and starts the preview.
 * showResult maps a result with resourceFor, hands the style to the parent ScannerHostFragment,
 * then sets the icons and either a fixed range or an animated value on the SubwayView.
 * showIdleState undoes this and disables the back handler that showResult enabled. The view fields
 * exist only between onCreateView and onDestroyView, so every use goes through null-safe calls.
 */
package scan.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import com.h43.scanlib.ui.view.BarSoundView
import com.h43.scanlib.ui.view.SubwayView
import app.config.DefaultConfig
import app.preview.PreviewCallbacks
import app.camera2.CameraFragment
import app.coroutine.ScanPresenter2
import app.flow.DispatchingLambda
import androidx.activity.OnBackPressedCallback as BackPressHandler
import app.message.ui.ViewClickDispatcher
import app.tutorial2.DirectionalMove
import app.tutorial2.GuideParcelable
import app.tutorial2.IndexMove
import app.tutorial2.NoFlagBase2
import app.tutorial2.ResultBase
import app.tutorial2.ResultBaseTop
import app.tutorial2.ScanFlagSource
import app.tutorial2.StatefulGuide
import app.tutorial2.TimedMove
import app.util.OngoingBadgesBinding
import app.util3.BackPressRegistry
import app.util3.TutorialCamera
import androidx.viewbinding.ViewBindings as ViewLookup
import app.util3.showResult
import app.util3.toStyleSpec
import talnonix.Orientation
import talnonix.PowerState
import kotlin.jvm.functions.Function0 as Action

class CameraScanFragment : CameraFragment<StatefulGuide, ScannerHostFragment, ScanPresenter2>(),
    PreviewCallbacks {

    /**
     * Targets the SubwayView "current" property. It is cancelled before each new result, on idle
     * and when the view is destroyed, so no two runs overlap.
     */
    @JvmField
    var currentAnimator: ObjectAnimator? = null
    /**
     * Registered in onCreateView; showResult enables it and showIdleState disables it again.
     */
    @JvmField
    var launcher: BackPressHandler? = null
    /**
     * Null before onCreateView and after onDestroyView, which is why every reader checks it.
     */
    @JvmField
    var binding: OngoingBadgesBinding? = null
    @JvmField
    val tracker = DefaultConfig

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Puts back the shutter icon and hides the gauge without freeing its layout space.
     */
    override fun showIdleState() {
        binding?.let {
            it.rightIcon.run {
                setImageResource(R.drawable.state_shutter)
                visibility = View.VISIBLE
            }

            it.subwayView.visibility = View.INVISIBLE
            TutorialCamera.reset(requireContext())

            // 打开宿主界面中的声音条
            parentFragment?.view?.let { hostView ->
                ViewLookup.findChildViewById(hostView, R.id.fragment_container) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${hostView.resources.getResourceName(R.id.fragment_container)}")
                // The fragment_container lookup above only asserts that the host layout has that
                // view; here too a missing view throws instead of being skipped.
                val soundView = ViewLookup.findChildViewById(hostView, R.id.bar_sound_view) as BarSoundView?
                    ?: throw NullPointerException("Missing required view with ID: ${hostView.resources.getResourceName(R.id.bar_sound_view)}")
                soundView.state = PowerState.ON
            }
            // Stops any TimedMove animation still running from the last result.
            currentAnimator?.cancel()
            launcher?.isEnabled = false
        }
    }

    /**
     * NoFlagBase2 results are styled by toStyleSpec; every other result uses the base mapping.
     */
    override fun resourceFor(result: ScanFlagSource): ResultBaseTop {
        return if (result is NoFlagBase2) result.toStyleSpec()
        else super.resourceFor(result)
    }

    override fun createScene(): ScanPresenter2 {
        // Needs a ScannerHostFragment parent; the !! throws if the parent is of another type or
        // missing.
        return ScanPresenter2(this, getHostFragment()!!.presenter)
    }

    fun getHostFragment(): ScannerHostFragment? {
        return parentFragment as? ScannerHostFragment
    }

    /**
     * The parcel must be a StatefulGuide or the cast throws. The toggle button and right icon are
     * always mirrored opposite each other: unflagged gives toggle 1 and icon -1, flagged gives the
     * reverse.
     */
    override fun updateCameraMirror(parcel: GuideParcelable, animate: Boolean) {
        (parcel as StatefulGuide).run {
            binding?.run {
                if (!parcel.isFlagged()) {
                    toggleButton.scaleX = 1F
                    rightIcon.scaleX = -1F
                } else {
                    toggleButton.scaleX = -1F
                    rightIcon.scaleX = 1F
                }
            }
        }
    }

    override fun onScanIdle() {
    }


    /**
     * Each required child is looked up, and a missing one throws with its resource name. Some
     * lookups serve only to assert that the view is present.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_template_scan, container, false)
        val textView = ViewLookup.findChildViewById(view, R.id.left_text) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.left_text)}")
        val indicatorLeft = ViewLookup.findChildViewById(view, R.id.left_indicator) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.left_indicator)}")
        val stateAnim = ViewLookup.findChildViewById(view, R.id.state_anim) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.state_anim)}")
        val indicatorRight = ViewLookup.findChildViewById(view, R.id.right_indicator) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.right_indicator)}")
        val preview = ViewLookup.findChildViewById(view, R.id.preview) as PreviewView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.preview)}")
        val toggleButton = ViewLookup.findChildViewById(view, R.id.toggle_button) as ImageButton? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toggle_button)}")
        val capture = ViewLookup.findChildViewById(view, R.id.camera_capture_button) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.camera_capture_button)}")
        val subwayView = ViewLookup.findChildViewById(view, R.id.subway_view) as SubwayView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.subway_view)}")
        val container = ViewLookup.findChildViewById(view, R.id.container) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.container)}")
        // The root of the layout must be a FrameLayout, or this cast throws.
        val layout = view as FrameLayout
        val binding = OngoingBadgesBinding()
        binding.leftIcon = indicatorLeft
        binding.rightIcon = indicatorRight
        binding.toggleButton = toggleButton
        binding.subwayView = subwayView
        capture.setOnClickListener(ViewClickDispatcher(19, this))
        launcher = BackPressRegistry.register(this, DispatchingLambda(17, this))

        // The property is found by the name "current". showResult sets its duration and values for
        // each TimedMove.
        currentAnimator = ObjectAnimator().apply {
            setProperty(Property.of(SubwayView::class.java, Float::class.java, "current"))
        }.apply {
            target = subwayView
        }

        this.binding = binding

        // Starts the preview only after the binding is stored, so later callbacks find it.
        startPreview(preview)
        return layout
    }

    /**
     * The animator is cancelled and dropped before the views go away, so no update reaches a
     * detached SubwayView.
     */
    override fun onDestroyView() {
        currentAnimator?.cancel()
        currentAnimator = null
        super.onDestroyView()
        binding = null
    }

    override fun showResult(result: ScanFlagSource, animate: Boolean, events: Action) {
        // Back presses are handled here while a result is showing.
        launcher?.isEnabled = true
        val site = resourceFor(result)
        // IndexMove results pass events as the main action; the others pass it as secondAction.
        if (result is IndexMove) {
            getHostFragment()?.showResult(site, events)
        } else {
            getHostFragment()?.showResult(site, secondAction = events)
        }
        currentAnimator?.cancel()
        binding?.run {
            // A ResultBase shows each icon only if it names a drawable, and sets the other to
            // INVISIBLE. Any other style hides both.
            if (site is ResultBase) {
                leftIcon.let {
                    site.leftIcon?.apply {
                        it.isVisible = true
                        it.setImageResource(this)
                    } ?: kotlin.run {
                        it.visibility = View.INVISIBLE
                    }
                }
                rightIcon.let {
                    site.rightIcon?.apply {
                        it.isVisible = true
                        it.setImageResource(this)
                    } ?: kotlin.run {
                        it.visibility = View.INVISIBLE
                    }
                }
            } else {
                leftIcon.visibility = View.INVISIBLE
                rightIcon.visibility = View.INVISIBLE
            }
        }
        binding?.subwayView?.let {
            val orientation: Orientation
            // Fixed range -2..2. fromValue and toValue are cut toward zero by toInt, so 1.7
            // becomes 1 and -1.7 becomes -1. Vertical flips scaleY and shifts x by -1; horizontal
            // flips scaleX and shifts x by 1.
            if (result is DirectionalMove) {
                it.isVisible = true
                it.setRange(
                    -2, 2,
                    result.fromValue.toInt(),
                    result.toValue.toInt()
                )
                if (result.direction.vertical) {
                    orientation = Orientation.VERTICAL
                    it.scaleY = -1f
                    it.scaleX = 1f
                    it.translationX = -1f
                } else {
                    orientation = Orientation.HORIZONTAL
                    it.scaleY = 1f
                    it.scaleX = -1f
                    it.translationX = 1f
                }
                it.orientation = orientation
            } else if (result is TimedMove) {
                it.isVisible = true
                it.apply {
                    it.current = result.value
                    val animator = currentAnimator
                    animator?.run {
                        duration = result.duration
                        setFloatValues(
                            result.value, result.endValue
                        )
                        start()
                    }
                }
            } else {
                // Results with no gauge hide it but keep its space.
                it.visibility = View.INVISIBLE
            }
        }
    }
}
