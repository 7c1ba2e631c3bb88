package com.h43.jalrarix.ui_kit

/**
 * Setter calls on AppBar's Kotlin properties, in the form the screens call them
 * (appBar.setLabel(text)); import com.h43.jalrarix.ui_kit.setLabel (etc.) where used.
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

/** Click setters taking the screens' value-returning actions (their result is dropped). */
fun AppBar.setOnLabelClicked(action: () -> Any?) = setOnLabelClicked(fun() { action() })

fun AppBar.setOnImageClicked(action: () -> Any?) = setOnImageClicked(fun() { action() })

fun MessageCell.setOnImageClicked(action: () -> Any?) = setOnImageClicked(fun() { action() })

fun Banner.setOnButtonClickListener(action: () -> Any?) = setOnButtonClickListener(fun() { action() })

fun AppBar.setSideToSideButtonVisible(visible: Boolean) {
    sideToSideButtonVisible = visible
}

fun Banner.setText(value: CharSequence?) {
    text = value
}
