package app.scan

import com.h43.jalrarix.ui_kit.CheckableGroup

/** Sets the listener of the checked choice (the group's onCheckedItemChangeListener). */
fun CheckableGroup.setOnCheckedItemChangeListener(listener: (Int?) -> Unit) {
    onCheckedItemChangeListener = listener
}
