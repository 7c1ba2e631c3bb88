package app.scanbox

/**
 * A fragment that hosts one stage of the scan (BaseStageFragment); scene fragments find it as their
 * parent. [parentStage] is the scan box screen above it, null when the stage is not inside one.
 */
interface StageHost {
    val parentStage: ScanboxHost?
        get() = null
}
