package app.scan

import com.h43.jalrarix.ui_kit.CheckableGroup
import com.h43.jalrarix.ui_kit.TaggedButton

/** Sets the listener of the checked choice (the group's onCheckedItemChangeListener). */
fun CheckableGroup.setOnCheckedItemChangeListener(listener: (Int?) -> Unit) {
    onCheckedItemChangeListener = listener
}

/** A click on the button runs [action] (its result is not used). */
fun TaggedButton.setOnClickListener(action: () -> Any) {
    setOnClickListener { action() }
}
