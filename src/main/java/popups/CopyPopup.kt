package popups

import android.content.Context
import android.view.View
import app.scheduling.SupportHelpers

/**
 * The long-press menu of a message cell (CallbackAdapter.showMessageMenu and showCopyPopup): its
 * copy entry copies [text], its second entry runs [action] when one is given. It is the context
 * menu of SupportHelpers.showContextMenu, taking the screens' actions whatever they return.
 */
object CopyPopup {
    @JvmStatic
    fun show(context: Context, anchorView: View, text: String?, action: (() -> Any?)?) {
        SupportHelpers.showContextMenu(context, anchorView, text, action?.let { run -> { run(); Unit } })
    }
}
