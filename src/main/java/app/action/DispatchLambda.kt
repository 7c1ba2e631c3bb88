package app.action

import app.attachment.send.AttachmentDetailFragment
import app.multiplex.ClickHandler
import dialogs.DialogHandle
import java.io.File

/**
 * A callback that holds an owner and a payload; [kind] picks what it does with them. The attachment
 * page passes kinds 15 and 16 as the failure callback of its animated-image loads: the page then
 * shows its error state (AttachmentDetailFragment.hidePlaceholder) and the retry button starts the
 * same load again through ClickHandler (kind 8 reloads the thumbnail url, kind 9 the local file).
 * Kind 5 is the OK button of Dialogs.updateDialogMessage ([owner] the action, [payload] the dialog).
 */
class DispatchLambda(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            15 -> {
                val fragment = owner as AttachmentDetailFragment
                showRetry(fragment, ClickHandler(fragment, 8, payload as String))
            }
            16 -> {
                val fragment = owner as AttachmentDetailFragment
                showRetry(fragment, ClickHandler(fragment, 9, payload as File))
            }
            // The OK button of a dialog whose message was replaced (Dialogs.updateDialogMessage):
            // its view comes from DialogBuilder.inflateView alone, so the button's own listener
            // closes nothing; this closes the dialog, then runs the action, as dismissDelayed does.
            5 -> {
                (payload as DialogHandle).dismiss()
                @Suppress("UNCHECKED_CAST")
                (owner as () -> Any?).invoke()
            }
            // The patient home's release notes closed (HomeEquipmentAlertContinuation): the
            // account's flags are stored as shown.
            24 -> {
                val activity = owner as com.h43.jalrarix.ui.home.HomeActivity
                activity.collectFlow { app.flow2.SaveListContinuation(activity.presenter, payload as List<Any?>).run() }
            }
            else -> throw IllegalArgumentException("DispatchLambda kind $kind")
        }
        return Unit
    }

    private fun showRetry(fragment: AttachmentDetailFragment, retry: ClickHandler) {
        AttachmentDetailFragment.hidePlaceholder(fragment)
        fragment.binding?.placeholder?.setOnClickListener(retry)
    }
}
