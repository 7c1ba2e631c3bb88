package app.device

/**
 * The scan box a scan box step is made for: the plain Scanbox or the Scanbox Pro (VideoSceneFragment
 * words the step's instructions for one or the other).
 */
enum class ScanboxModel {
    Scanbox,
    ScanboxPro,
}
