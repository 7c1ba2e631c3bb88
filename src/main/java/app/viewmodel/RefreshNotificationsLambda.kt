/*
 * Reloads the owner's attachment detail as a suspendable step.
 */
package app.viewmodel

internal class RefreshNotificationsLambda(
    private val owner: AttachmentDetailViewModel
) {
    suspend fun run() {
        owner.loadAttachmentDetail()
    }
}
