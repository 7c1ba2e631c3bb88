package app.camera2

import callback.Action

/**
 * Both kinds call onScanFinished. Nothing happens when the owner has no scene or the scene has no
 * errorListener.
 */
class RefreshAction(private val owner: PagerFragment, private val kind: Int) : Action {

      override fun invoke() {
        val scene = owner.scene
                when (kind) {
                    0 -> scene?.errorListener?.onScanFinished()
                    else -> scene?.errorListener?.onScanFinished()
                }
    }
}
