package app.attachment.send

import android.view.View
import app.multiplex.MultiTaskLambda

/** A long click on the attachment footer copies the message text (MultiTaskLambda kind 21). */
class AttachmentLongClickListener(
    val fragment: AttachmentDetailFragment,
    val message: String?
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        message?.let { MultiTaskLambda(fragment.requireContext(), 21, it).invoke() }
        return true
    }
}
