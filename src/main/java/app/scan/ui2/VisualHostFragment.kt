/*
 * Parent fragment that owns a ScanFlowPresenter only while attached: it is created in onAttach,
 * cleared in onDetach, and exposed as both stage and hostPresenter. Child camera fragments read
 * the scanner field to build their sessions. The remaining overrides find the activity's
 * BarSoundView by ID and then either turn it on or off or set its visibility. Each does nothing if
 * there is no activity or no such view.
 */
package app.scan.ui2

import android.content.Context
import app.camera2.SceneHostFragment
import app.hostui.ScanHostContract
import app.capture2.ScanFlowPresenter
import app.tutorial2.Prompt
import app.scanmodel.ScenePresenter
import talnonix.IndexFlag
import talnonix.PowerState
import com.h43.scanlib.ui.view.BarSoundView

public class VisualHostFragment : SceneHostFragment<Prompt, ScanFlowPresenter>(), ScanHostContract {
    @JvmField
    var scanner: ScanFlowPresenter? = null

    public override final val stage: ScanFlowPresenter?
        get() {
            return scanner
        }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        scanner = ScanFlowPresenter(this)
    }

    public override fun onDetach() {
        super.onDetach()
        scanner = null
    }

    public override final fun resetStage() {
        val view = activity?.findViewById<BarSoundView>(2131428773)
        if (view != null) {
            view.state = PowerState.OFF
        }
    }

    public override final fun applyRequestedOrientation(index: IndexFlag) {
        super.applyRequestedOrientation(index)
        val view = activity?.findViewById<BarSoundView>(2131428773)
        if (view != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a false flag also removes the view's
            // layout space.
            view.visibility = if (index.flag) 0 else 8
        }
    }

    public override final fun onStatusChanged(value: Int) {
        val view = activity?.findViewById<BarSoundView>(2131428773)
        if (view != null) {
            view.visibility = value
        }
    }

    public override final fun initStage() {
        val view = activity?.findViewById<BarSoundView>(2131428773)
        if (view != null) {
            view.state = PowerState.ON
        }
    }

    public override final val hostPresenter: ScenePresenter?
        get() {
            return scanner
        }
}
