package app.message.ui

import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import app.dispatch6.BundleExtrasWriter
import app.model.Patient

/**
 * One-argument callbacks that carry an int, by [kind] (R8 merged them). Kind 8 takes a window's
 * insets controller and shows the system bars of the [value] type mask (7: status, navigation and
 * caption bars), as the attachment pager does when its app bar comes back.
 */
class IntFactory(@JvmField val value: Int, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            8 -> (arg as WindowInsetsControllerCompat).show(value)
            // Kind 3 writes a fragment's arguments: the account id [value] (GuardianProfileActivity's
            // MfaFragment), read back as ProfileArgument's pages do.
            3 -> BundleExtrasWriter.write(value, arg as Bundle)
            // Kind 5 keeps the scan pause menu's teeth preview choice [value] (1 Auto, 2 Always,
            // 3 Never) as the patient's preferred mode (StateMappingJob's updateRecord).
            5 -> return (arg as Patient).copy(teethPreviewVisibility = value)
        }
        return Unit
    }
}
