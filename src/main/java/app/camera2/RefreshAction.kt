/*
 * Callback that, whatever the kind, tells the owning fragment's scene error listener the scan
 * finished; a null scene or listener makes it a no-op.
 */
package app.camera2

class RefreshAction(private val owner: PagerFragment, private val kind: Int) : () -> Unit {

      override fun invoke() {
        val scene = owner.scene
                when (kind) {
                    0 -> scene?.errorListener?.onScanFinished()
                    else -> scene?.errorListener?.onScanFinished()
                }
    }
}
