package formfields

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.h43.jalrarix.R

/**
 * The e-mail field of a sign-in step and its error line. State 1 is a valid address (no error),
 * 2 an empty field and 3 a malformed address.
 */
class EmailFieldHelper(
    private val context: Context,
    val editText: TextInputEditText,
    private val errorView: TextView,
) {
    fun updateState(state: Int) {
        when (state) {
            1 -> errorView.visibility = View.GONE
            else -> {
                errorView.text = context.getString(
                    if (state == 2) R.string.error_email_empty else R.string.error_email_invalid
                )
                errorView.visibility = View.VISIBLE
            }
        }
    }

    fun showError(state: Int) = updateState(state)
}
