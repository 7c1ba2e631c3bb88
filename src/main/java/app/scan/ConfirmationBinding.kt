package app.scan

import android.widget.Button
import android.widget.TextView

/**
 * View binding of the scan confirmation screen: the yes and no buttons, title and subtitle.
 */
class ConfirmationBinding(
    @JvmField val yesButton: Button,
    @JvmField val noButton: Button,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
)
