/*
 * Opens the attachment detail screen for an attachment id. Kind 0 expects a MessageFragment as its
 * source. It builds a MessageAttachmentActivity intent with the request code and with extras made
 * from the attachment id and the patient's user id, then starts it. Any other kind throws
 * IllegalArgumentException.
 */
package app.message.ui

import android.content.Intent
import app.attachment.send.ExtrasInitializer
import app.di.Navigable
import app.dispatch6.IntentExtras
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import com.h43.jalrarix.ui.message.MessageFragment

class OpenAttachmentAction(
    @JvmField val source: Any,
    @JvmField val id: Long,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? { val attachmentId = id; val receiver = source; when (kind) {
        0 -> {
            val presenter = (receiver as MessageFragment).presenter
            val view = (presenter.scope as Navigable) as MessageFragment
            val requireContext = view.requireContext()
            val rc = view.requestCode()
            val userId = view.patientIdentity().userId
            val extras = ExtrasInitializer(attachmentId, userId)
            val extrasAction = IntentExtrasAction(false, extras, 0)
            val intent = Intent(requireContext, MessageAttachmentActivity::class.java)
            IntentExtras.putRequestCode(rc, intent)
            // The extras are applied after the request code is put on the intent.
            extrasAction.invoke(intent)
            requireContext.startActivity(intent)
            return Unit
        }

        else -> throw IllegalArgumentException("Unknown kind: $kind")
    } }
}
