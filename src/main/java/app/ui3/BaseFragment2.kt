/*
 * Fragment counterpart of BaseActivity2. Coroutines from collectFlow run in lifecycleScope with a
 * LaunchContext made from this fragment. launchWhenStarted and launchWhenCreated delegate to the
 * WhenStartedBlock and WhenCreatedBlock extensions. onResume resets the presenter and onDestroy
 * stops it. Those lifecycle overrides are final, so subclasses cannot bypass the presenter calls.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.action2.Listener
import app.coroutines.LaunchContext
import app.di.ActionHandler
import app.di.BasePresenter
import app.di.Controllable
import app.di.ViewHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseFragment2 : FilePickerFragment(), ActionHandler, ViewHost {

    private val launchContext = LaunchContext(this)

    abstract val presenter: Controllable

    abstract val screenName: String

    override fun getViewModel(): Listener? = null

    final override fun collectFlow(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(launchContext, block = block)

    final override val lifecycleOwner: LifecycleOwner get() = this

    /**
     * The block starts on each ON_START of the fragment's own lifecycle and is cancelled on each
     * ON_STOP.
     */
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job = collectFlow { WhenStartedBlock(block) }

    /** As launchWhenStarted, but the block runs while the fragment is at least CREATED. */
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = collectFlow { WhenCreatedBlock(block) }

    final override fun onDestroy() {
        // The presenter is stopped before super.onDestroy, while the fragment is still attached.
        presenter.stop()
        super.onDestroy()
    }

    final override fun onPause() {
        // Requires the presenter to be a BasePresenter with its helper set.
        (presenter as BasePresenter).lifecycleHelper
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        presenter.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws if the fragment is not attached, which does not happen during
        // onViewCreated.
        analytics.trackScreen(requireActivity(), screenName)
    }
}
