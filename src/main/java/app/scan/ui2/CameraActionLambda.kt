/*
 * Callback for a ScanResultFragment: kind 0 passes a key press to its scene only when the scene's
 * state is 2; any other kind cancels the scene's controller. With no scene, nothing happens.
 */
package app.scan.ui2

class CameraActionLambda(val owner: ScanResultFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val scanner = owner.scene
                if (scanner != null && scanner.state == 2) {
                    scanner.handleKeyPress()
                }
            }
            else -> {
                val scanner = owner.scene
                if (scanner != null) {
                    scanner.controller.cancel()
                }
            }
        }
    }
}
