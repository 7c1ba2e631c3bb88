package bindings

import android.view.View
import android.widget.Button
import android.widget.EditText

/**
 * View binding of the compose-text layout (edit text, more-action button, send button) and of the
 * image card selector layout (container, root, selector): the bound views in layout order.
 */
class ComposeTextBinding private constructor(private val views: Array<View>) {
    constructor(editText: EditText, moreActionButton: Button, sendButton: Button) :
        this(arrayOf<View>(editText, moreActionButton, sendButton))

    constructor(container: View, root: View, selector: View, @Suppress("UNUSED_PARAMETER") layoutKind: Int) :
        this(arrayOf(container, root, selector))

    val editText: EditText get() = views[0] as EditText
    val moreActionButton: Button get() = views[1] as Button
    val sendButton: Button get() = views[2] as Button

    val container: View get() = views[0]
    val root: View get() = views[1]
    val selector: View get() = views[2]
}
