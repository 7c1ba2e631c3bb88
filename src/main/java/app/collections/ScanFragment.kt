/*
 * Hosts a scan flow. On attach it builds a ScanFlowPresenter bound to itself and to the activity,
 * and on start it hands the scan from its arguments to that presenter. The presenter's stage index
 * survives recreation: it is written out in onSaveInstanceState and onStop, read back in onCreate,
 * and applied in onStart. Stage screens are swapped into one child container through
 * replaceChildFragment and read back with getScanFragmentChild.
 */
package app.collections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dental.Scan
import app.callback.ResultCallback
import app.logging.DefaultConfig
import app.tutorial2.ScanFlowPresenter
import app.dispatch2.KeyEventCallbackAdapter
import app.dispatch6.StepBuilder
import scan.ui.fragment.BaseStageFragment

class ScanFragment : Fragment() {

    private val tracer = DefaultConfig

    /**
     * Non-null only between onAttach and onDetach, so callers such as the dialog lambdas must
     * handle null.
     */
    var presenter: ScanFlowPresenter? = null
    /**
     * Stage index to apply on the next onStart; it is read from saved state and refreshed in
     * onStop.
     */
    var savedIndex = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity is not a ResultCallback.
        val hostActivity = activity as ResultCallback
        val viewModelOwner = ScanFlowPresenter(
            this,
            hostActivity,
            KeyEventCallbackAdapter(1, this, ScanFragment::class.java, "updateScan", "updateScan(Lcom/h43/scanlib/domain/Scan;)V", 0, 1),
        )
        presenter = viewModelOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 on first creation or when the key is absent.
        savedIndex = savedInstanceState?.getInt("com.h43.scanlib.ScanFragment-IndexScan", 0) ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        presenter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_scan, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves nothing once the presenter is gone, so a later onCreate falls back to index 0.
        presenter?.let { vm ->
            outState.putInt("com.h43.scanlib.ScanFragment-IndexScan", vm.stageIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        val scan = arguments?.getParcelable<Scan>("com.h43.scanlib.ScanFragment-Scan")
        if (scan != null) {
            val vm = presenter
            if (vm != null) {
                val index = savedIndex
                val set = if (vm.hasScan) vm._scan else null
                // The presenter is reset only when it has no scan or holds an unequal one, so
                // restarting with the same scan keeps its current stage.
                if (set == null || set != scan) {
                    vm.stageIndex = index
                    vm._scan = scan
                    vm.listAct = StepBuilder(22, scan).buildSteps(false)
                    // Starts the action at the restored index, but only when the step list has one
                    // there.
                    if (vm.currentAction() != null) vm.runCurrentAction()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        presenter?.let { vm ->
            savedIndex = vm.stageIndex
        }
    }

    fun replaceChildFragment(fragment: BaseStageFragment<*, *>) {
        val fm = childFragmentManager
        val tx = fm.beginTransaction()
        tx.replace(R.id.FragmentScanStepContainer, fragment, null)
        // Allowing state loss lets the swap go through even after state has been saved, at the
        // cost of that swap not being restored on recreation.
        tx.commitAllowingStateLoss()
    }

    /**
     * Returns null when no stage fragment is in the container.
     */
    fun getScanFragmentChild(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.FragmentScanStepContainer)
    }
}
