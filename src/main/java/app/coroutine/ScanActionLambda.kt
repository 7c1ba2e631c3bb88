/*
 * Chains the presenter's delayed scan steps: index 4 schedules index 3 after 1500 ms, index 3
 * launches a scan with index 2 as its completion, index 2 schedules index 1 after 750 ms, and
 * index 1 advances.
 */
package app.coroutine

// Callbacks shared by the presenter's scan steps, selected by caseIndex.
class ScanActionLambda(
    val presenter: ScanPresenter2,
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Any index other than 0 to 3, such as the 4 used for directional moves, takes the else
        // branch.
        when (caseIndex) {
            0 -> presenter.host.seekToFirstCapture()
            1 -> presenter.goToNextElementOrNextScene()
            2 -> presenter.delayJobs.add(
                presenter.scheduleDelayed(ScanActionLambda(presenter, 1), 750L),
            )
            3 -> {
                val onDone = ScanActionLambda(presenter, 2)
                presenter.runningJobs.add(presenter.launchScanResult(onDone))
            }
            else -> presenter.delayJobs.add(
                presenter.scheduleDelayed(ScanActionLambda(presenter, 3), 1500L),
            )
        }
    }
}
