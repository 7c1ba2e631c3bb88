package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * A row of the account switcher dialog: hands its account to [onAccountClicked], then closes the
 * dialog. [kind] is the row kind the caller passes; every kind acts the same.
 */
class AccountClickListener(
    private val onAccountClicked: (Any?) -> Unit,
    private val account: Any?,
    private val dialog: AlertDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onAccountClicked(account)
        dialog.dismiss()
    }
}
