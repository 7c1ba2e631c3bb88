package ui.widgets

import android.text.Editable
import android.text.TextWatcher
import com.h43.jalrarix.ui_kit.ComposeText

/**
 * Keeps a ComposeText's send button in step with its text: each change applies the
 * textIsOptional rule again (always enabled when optional, else only while the text is non-blank).
 */
class ComposeTextWatcher(private val composeText: ComposeText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        composeText.textIsOptional = composeText.textIsOptional
    }
}
