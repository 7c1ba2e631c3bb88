package com.h43.jalrarix.ui_kit

/** Sets the name the app bar shows (callers name the [AppBar.name] setter as a function); null shows none. */
fun AppBar.setName(name: String?) {
    this.name = name ?: ""
}
