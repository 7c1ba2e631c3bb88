package com.h43.jalrarix.ui_kit

/**
 * Setter calls on AppBar's Kotlin properties, in the form the screens call them
 * (appBar.setLabel(text)); import com.h43.jalrarix.ui_kit.setLabel where used.
 */
fun AppBar.setLabel(text: String) {
    label = text
}

fun AppBar.setSubtitle(text: String) {
    subtitle = text
}

fun AppBar.setMessageButtonVisible(visible: Boolean) {
    messageButtonVisible = visible
}
