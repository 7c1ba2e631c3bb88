/*
 * AttachmentUiUpdater hands one, flagged with its MP4 check, to ImageLoadListener for non-GIF
 * previews; every actionIndex value leads to the same bindGestureListener call.
 */
package app.attachment.send

// Calls AttachmentDetailFragment.bindGestureListener with the stored flag
class ScreenToggleAction(
    val fragment: AttachmentDetailFragment,
    val enabled: Boolean,
    val actionIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (actionIndex) {
            0 -> AttachmentDetailFragment.bindGestureListener(fragment, enabled)
            else -> AttachmentDetailFragment.bindGestureListener(fragment, enabled)
        }
    }

}
