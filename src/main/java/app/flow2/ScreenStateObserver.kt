/*
 * Merges the presenter's screen state, its refresh flow and the patient's scan and scan-history
 * streams into one function per emission. Each function is applied to a fresh ScanFragmentState,
 * and the result goes to presenter.update while the fragment view is resumed.
 */
package app.flow2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.sync.AccountSyncManager
import app.ui3.BaseFragment2
import kotlinx.coroutines.flow.combine
import kotlin.jvm.internal.Ref

/**
 * 流程：
 * 1. 监听 ViewModel 中的屏幕状态、刷新请求、本地扫描（scanState / scanHistory）。
 * 2. 使用 combine 合并上述流。
 * 3. 在 Fragment 生命周期处于 RESUMED 时收集合并后的流。
 */
class ScreenStateObserver(
    private val presenter: MessagePresenterImpl,
) {
    suspend fun observe() {
        // The flag is created once, outside repeatOnLifecycle, so every emission and every resume
        // cycle passes the same reference to presenter.update.
        val isFirst = Ref.BooleanRef()
        isFirst.element = true
        val screenStateFlow = presenter.stateFlow
        val forceRefreshFlow = presenter.dispatcher
        val scanStateFlow = presenter.userRepo.observeScan(presenter.patientIdentity)
        val scanHistoryFlow =
            (presenter.configRepo as AccountSyncManager).observeScans(presenter.patientIdentity)

        // combine emits nothing until all four flows have emitted at least once, then re-emits on
        // any change.
        val combinedFlow = combine(
            screenStateFlow,
            forceRefreshFlow,
            scanStateFlow,
            scanHistoryFlow,
        ) { scanState, isRefreshing, scanState2, scanHistory ->
            scanState.combineWith(
                scanState2,
                scanHistory
            )
        }
        val owner = (presenter.scope as BaseFragment2).viewLifecycleOwner
        // Collection is cancelled when the view drops below RESUMED and restarts on the next
        // resume; observe suspends here until the view lifecycle ends.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            combinedFlow.collect { state ->
                val updated = state.invoke(ScanFragmentState())
                presenter.update(updated, isFirst)
            }
        }
    }
}
