package composer

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the message composer layout (0x7f0e0033): the app bar, the character counter,
 * the text input and the send button.
 */
class LayoutMessageComposerBinding(
    @JvmField val root: FrameLayout,
    @JvmField val appBar: AppBar,
    @JvmField val charCount: TextView,
    @JvmField val input: EditText,
    @JvmField val sendButton: Button,
)
