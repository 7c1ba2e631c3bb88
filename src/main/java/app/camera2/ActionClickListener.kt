/*
 * Click handler that dispatches a ThumbnailState for the step held by the owning fragment. The
 * kind picks a pair of thumbnails, and the step's screen type (Scanbox or ScanboxPro) picks one
 * within that pair. Any kind other than 0 or 1 sends ThumbnailE whatever the screen type.
 */
package app.camera2

import android.view.View
import app.scanbox.Scanbox
import app.scanbox.ScanboxPro
import app.scanbox.ThumbnailA
import app.scanbox.ThumbnailB
import app.scanbox.ThumbnailC
import app.scanbox.ThumbnailD
import app.scanbox.ThumbnailE
import app.tutorial2.ThumbnailState
import resources.cache.UnreachableBranchException

class ActionClickListener(private val owner: StepHostFragment, private val kind: Int) : View.OnClickListener {

   override fun onClick(view: View) {
        when (kind) {
            0 -> {
                        // With no step attached, the click is ignored.
                        val step = owner.step ?: return
                        val presenter = step.typeScreen

                        // Example: kind 0 on a ScanboxPro screen yields ThumbnailC. Any screen
                        // type other than the two listed throws instead of dispatching.
                        val thumbnail = when (presenter) {
                            is Scanbox -> ThumbnailA
                            is ScanboxPro -> ThumbnailC
                            else -> throw UnreachableBranchException(false)
                        }

                        // If the step has no stepsHelper, the state is dropped without an error.
                        step.stepsHelper?.dispatch(
                            ThumbnailState(
                                thumbnailKind = thumbnail
                            )
                        )
                    }
            1 -> {
                        val step = owner.step ?: return
                        val presenter = step.typeScreen

                        val thumbnail = when (presenter) {
                            is Scanbox -> ThumbnailB
                            is ScanboxPro -> ThumbnailD
                            else -> throw UnreachableBranchException(false)
                        }

                        step.stepsHelper?.dispatch(
                            ThumbnailState(
                                thumbnailKind = thumbnail
                            )
                        )
                    }
            else -> {
                        // The fallback branch skips the screen-type check, so it never throws for
                        // an unexpected presenter.
                        val step = owner.step ?: return
                        step.stepsHelper?.dispatch(
                            ThumbnailState(
                                thumbnailKind = ThumbnailE
                            )
                        )
                    }
        }
    }
}
