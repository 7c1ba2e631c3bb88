package app.attachment.send

import com.h43.jalrarix.ui_kit.AppBar

// The app bar texts of the attachment pager (ActivityUiUpdater names the property setters as
// functions); a null subtitle shows none.

fun AppBar.setLabel(label: String) {
    this.label = label
}

fun AppBar.setSubtitle(subtitle: String?) {
    this.subtitle = subtitle ?: ""
}
