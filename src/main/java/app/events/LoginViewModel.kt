package app.events

import app.util3.BaseObject

/**
 * The sign-in flow's view model as its screens see it: the step shown first, and whether sign-in
 * is still running.
 */
interface LoginViewModel {
    val launchDispatcher: BaseObject
    val isActive: Boolean

    /** The welcome screen's hidden tap shortcut (SecretTapClickListener). */
    fun onSecretShortcutActivated()
}
