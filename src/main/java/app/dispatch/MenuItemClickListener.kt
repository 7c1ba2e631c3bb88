package app.dispatch

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.h43.jalrarix.R

/**
 * Menu listener of the message context menu (SupportHelpers.showContextMenu): the copy entry runs
 * [copyAction], the full-screen entry runs [fullScreenAction].
 */
class MenuItemClickListener(
    private val copyAction: (() -> Any?)?,
    val kind: Int,
    private val fullScreenAction: (() -> Unit)?,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.toolbar_title_text_view -> {
            copyAction?.invoke()
            true
        }
        R.id.close_button -> {
            fullScreenAction?.invoke()
            true
        }
        else -> false
    }
}
