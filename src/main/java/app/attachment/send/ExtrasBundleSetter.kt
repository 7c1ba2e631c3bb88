/*
 * Fills a fragment arguments bundle: BundleExtrasWriter writes argument, then patient and message
 * ids go under the keys AttachmentActions indices 5 and 3 read back.
 */
package app.attachment.send

import android.os.Bundle
import app.dispatch6.BundleExtrasWriter

// Writes the attachment extras into an arguments bundle
class ExtrasBundleSetter(
    val messageId: Long,
    val argument: Int,
    val patientId: Int
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        BundleExtrasWriter.write(argument, bundle)
        bundle.putInt("EXTRA_PATIENT_ID", patientId)
        bundle.putLong("EXTRA_MESSAGE_ID", messageId)
    }
}
