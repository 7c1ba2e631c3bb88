package ui.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * The watcher form the message composer builds: after each change it hands the text's length,
 * trimmed first as the first commit's kind 3 measures it, to [onLengthChanged] (kind 1; other kinds are not built).
 */
fun ComposeTextWatcher(kind: Int, onLengthChanged: (Int) -> Unit): TextWatcher {
    check(kind == 1) { "Unknown kind $kind" }
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onLengthChanged(s?.trim()?.length ?: 0)
        }
    }
}
