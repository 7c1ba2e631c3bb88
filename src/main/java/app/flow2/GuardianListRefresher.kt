/*
 * Clears the guardian list's refresh indicator only after the job completes, so the spinner stays
 * up for the whole load; presenter.scope must be a GuardianPatientListActivity or the cast throws.
 */
package app.flow2

import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import kotlinx.coroutines.Job

/**
 * 流程：
 * 1. 等待当前任务结束。
 * 2. 从界面中获取 SwipeRefreshLayout，并将其刷新状态设置为 false，避免继续显示加载动画。
 *
 * @see [GuardianPatientListPresenter]
 */
class GuardianListRefresher(
    private val job: Job,
    private val presenter: GuardianPatientListPresenter,
) {
    suspend fun refresh() {
        // 1. 等待当前任务结束
        job.join()
        // 2. 停止下拉刷新动画
        val activity = presenter.scope as GuardianPatientListActivity
        activity.binding.swipeRefresh.isRefreshing = false
    }
}
