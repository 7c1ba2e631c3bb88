package dialogs

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

/**
 * A dialog made by ui.widgets.DialogBuilder.createDialog(), with the content view it shows. The
 * content can be replaced while the dialog is showing (a progress dialog turning into a result).
 */
class DialogHandle(@JvmField val dialog: AlertDialog, @JvmField var view: View) {

    /** The form DialogBuilder calls; kind is always 8 there and carries nothing. */
    constructor(dialog: AlertDialog, kind: Int, view: View) : this(dialog, view)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    /**
     * Puts [content] where the current view stands; before the dialog is shown it becomes the
     * dialog's view.
     */
    fun setContent(content: View) {
        val parent = view.parent as? ViewGroup
        if (parent != null) {
            val index = parent.indexOfChild(view)
            parent.removeView(view)
            parent.addView(content, index, view.layoutParams)
        } else {
            dialog.setView(content)
        }
        view = content
    }

    /** Dismisses the dialog after [delayMillis], then runs [action] when there is one. */
    fun dismissDelayed(action: (() -> Any?)?, delayMillis: Long) {
        view.postDelayed({
            dialog.dismiss()
            action?.invoke()
        }, delayMillis)
    }

    /** The form the message composer calls: puts [content] in place, as [setContent]. */
    fun setCustomView(content: View) = setContent(content)

    /** The form the message composer calls: closes after [delayMillis], then runs [action]. */
    fun runAfter(action: (() -> Any?)?, delayMillis: Long) = dismissDelayed(action, delayMillis)

    /** The form the appointment booking screen calls: puts [content] in place, as [setContent]. */
    fun showContent(content: View) = setContent(content)

    /** The form the appointment booking screen calls: closes after [delayMillis], then runs [action]. */
    fun dismissAfter(action: (() -> Any?)?, delayMillis: Long) = dismissDelayed(action, delayMillis)

    /** The form the previous-scan gallery calls: puts [content] in place, as [setContent]. */
    fun setContentView(content: View) = setContent(content)
}
