/*
 * Inflates the entries dialog layout without a parent and gathers its seven views into one binding
 * whose root is the card. inflate looks up each view by id before building the binding, so the
 * constructor only ever receives views that exist.
 */
package app.entrydialog

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.R

/**
 * View binding of the entries dialog (layout dialog_release_notes) that Dialogs.showEntriesDialog
 * fills: the card, its close button, icon, title, subtitle badge, message and action button.
 */
class DialogBinding(
    @JvmField val cardView: CardView,
    @JvmField val closeButton: ImageButton,
    @JvmField val iconView: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val badgeView: TextView,
    @JvmField val messageView: TextView,
    @JvmField val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): View = cardView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding {
            // With a null root and attachToRoot false, inflate returns the layout's own top view,
            // and the cast expects it to be a CardView.
            val root = inflater.inflate(R.layout.dialog_release_notes, null, false) as CardView
            // Each view's type is inferred from the constructor parameter it fills. An id with no
            // matching view throws a NullPointerException that names the missing resource.
            fun <T : View> child(id: Int): T = root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return DialogBinding(
                root,
                child(R.id.entry_dialog_close),
                child(R.id.entry_dialog_icon),
                child(R.id.entry_dialog_title),
                child(R.id.entry_dialog_badge),
                child(R.id.entry_dialog_message),
                child(R.id.entry_dialog_action),
            )
        }
    }
}
