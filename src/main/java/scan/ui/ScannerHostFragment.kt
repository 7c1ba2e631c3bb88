package scan.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.h43.scanlib.ui.view.BarSoundView
import app.scan5.ScanPresenter
import app.scanbox.ScanboxHost
import app.tutorial2.ScanExecutable
import app.tutorial2.ScanFlowPresenter
import app.tutorial2.SequenceBase
import app.util3.BackPressRegistry
import androidx.viewbinding.ViewBindings
import talnonix.IndexFlag
import talnonix.PowerState
import scan.action.ActionFragment
import scan.ui.fragment.BaseStageFragment

open class ScannerHostFragment : BaseStageFragment<SequenceBase, ScanPresenter>(), ScanboxHost, ScannerStage {

    @JvmField
    var binding: ScannerHostBinding? = null
    @JvmField
    var presenter: ScanPresenter? = null

    /**
     * Backed by the presenter created in onAttach, so it is null before attach and after detach.
     */
    override val stage: ScanPresenter?
        get() = presenter

    /**
     * Both stage hooks do nothing while no view exists, because binding is null then.
     */
    override fun initStage() {
        binding?.let {
            it.barSoundView.state = PowerState.ON
        }
    }

    override fun resetStage() {
        binding?.let {
            it.barSoundView.state = PowerState.OFF
        }
    }

    /**
     * A true flag shows the sound bar; false removes it from the layout with GONE.
     */
    override fun applyRequestedOrientation(flag: IndexFlag) {
        super.applyRequestedOrientation(flag)
        binding?.let {
            it.barSoundView.visibility = if (flag.flag) View.VISIBLE else View.GONE
        }
    }

    override fun onStatusChanged(status: Int) {
        binding?.let {
            it.barSoundView.visibility = status
        }
    }


    /**
     * 显示子Fragment
     *
     * @param fragment Fragment实例
     * @param withAnim 是否带动画
     */
    fun showChildFragment(fragment: Fragment, withAnim: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        // Animations are set only when requested; otherwise they are left unset.
        if (withAnim) {
            transaction.setCustomAnimations(
                R.anim.anim_setting_enter,
                R.anim.anim_setting_exit,
                R.anim.anim_setting_pop_enter,
                R.anim.anim_setting_pop_exit
            )
        }
        transaction.replace(R.id.fragment_container, fragment, null)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * 获取宿主回调
     */
    override fun getHostCallbacks(): ScanExecutable? =
        (parentFragment as? ActionFragment)?.scanExecutable

    override val viewPresenter: ScanPresenter?
        get() = presenter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is created here rather than with the view, so it outlives view recreation
        // until onDetach.
        presenter = ScanPresenter(requireContext(), this, lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_template_scan2, container, false)
        // The container is only checked for presence; a layout without it fails fast with
        // NullPointerException.
        ViewBindings.findChildViewById<View>(view, R.id.fragment_container) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fragment_container)}")
        val subwayView = ViewBindings.findChildViewById<View>(view, R.id.bar_sound_view) as BarSoundView? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.bar_sound_view)}"
        )
        val layout = view as FrameLayout
        val binding = ScannerHostBinding(layout, subwayView)
        // 确保可以获取焦点
        layout.isFocusableInTouchMode = true
        layout.requestFocus()

        // The registration result is discarded, so this back handler is never toggled afterwards.
        BackPressRegistry.register(this, ::navigateBack)

        this.binding = binding
        return layout
    }


    override fun onDestroyView() {
        // Binding is cleared before super so the view hooks do nothing during teardown.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter = null
    }

    /** The scan flow of the ScanFragment this stage is shown in; null once detached from it. */
    fun currentView(): ScanFlowPresenter? = (parentFragment as? app.collections.ScanFragment)?.presenter

    /**
     * Back from a scene of this stage: the child back stack is unwound first (as the stage's own
     * back handler does); with nothing on it the scan flow shows its exit dialog.
     */
    override fun navigateBack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            currentView()?.showExitDialog()
        }
    }

    /** A user event of a scene (a tap on the screen) goes on to the scan flow this stage is in. */
    override fun dispatch(event: Any) {
        (currentView() as? ScanboxHost)?.dispatch(event)
    }

    /** The cue video shown over the scan has ended: the scan goes on with its next step. */
    fun close() {
        presenter?.advanceStep()
    }

    /** A looping cue has played its time: the scan goes on with its next step. */
    fun releasePresenter() {
        presenter?.advanceStep()
    }

    /** Empties the child back stack that showChildFragment fills. */
    fun popAllFragments() {
        childFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }



    /**
     * The camera of the scan stage: scanRender binds the analysis and frame-saving use cases to it,
     * and the shutter step takes its photos with it. Created on first use.
     */
    val cameraController: camera.CameraController by lazy { camera.CameraController() }
}
