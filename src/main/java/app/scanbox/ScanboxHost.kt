package app.scanbox

/**
 * The screen that runs a scan with the scan box; the stages inside it reach it through
 * StageHost.parentStage to go back or to hand it a user event (a tap on the screen).
 */
interface ScanboxHost {
    fun navigateBack()

    fun dispatch(event: Any)
}
