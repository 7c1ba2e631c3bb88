package app.message.ui

/**
 * Dismiss actions of the message screen's menus (the attachment menu with its banner, and the
 * list shown while sending is unavailable): closing them needs nothing more.
 */
object TappableMenuBridge {
    @JvmField
    val BANNER: () -> Unit = {}

    @JvmField
    val SPINNER: () -> Unit = {}
}
