package videoscan

import android.content.Context
import app.camera2.SceneHostFragment
import app.capture2.ScanFlowPresenter
import app.hostui.ScanHostContract
import app.scanmodel.ScenePresenter
import com.h43.scanlib.ui.view.BarSoundView
import scanflow.VideoNode

/**
 * The video flow's stage fragment (mode 0 of [ScanFlowPresenter]), as VisualHostFragment is the
 * photo flow's: it owns the presenter between onAttach and onDetach and drives the activity's
 * sound view the same way.
 */
class VideoHostFragment : SceneHostFragment<VideoNode, ScanFlowPresenter>(), ScanHostContract {
    @JvmField
    var scanner: ScanFlowPresenter? = null

    override val stage: ScanFlowPresenter?
        get() = scanner

    override val hostPresenter: ScenePresenter?
        get() = scanner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        scanner = ScanFlowPresenter(this)
    }

    override fun onDetach() {
        super.onDetach()
        scanner = null
    }

    override fun resetStage() {
        activity?.findViewById<BarSoundView>(2131428773)?.state = talnonix.PowerState.OFF
    }

    override fun initStage() {
        activity?.findViewById<BarSoundView>(2131428773)?.state = talnonix.PowerState.ON
    }

    override fun onStatusChanged(status: Int) {
        activity?.findViewById<BarSoundView>(2131428773)?.visibility = status
    }
}
