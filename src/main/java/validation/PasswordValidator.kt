package validation

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.h43.jalrarix.R

/** Checks the password field of the password step and shows its error line when it is empty. */
class PasswordValidator(
    private val context: Context,
    private val passwordField: TextInputEditText,
    private val errorView: TextView,
) {
    fun isValid(): Boolean {
        val valid = !passwordField.text.isNullOrBlank()
        if (valid) {
            errorView.visibility = View.GONE
        } else {
            errorView.text = context.getString(R.string.error_password_empty)
            errorView.visibility = View.VISIBLE
        }
        return valid
    }
}
