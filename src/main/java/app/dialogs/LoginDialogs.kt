package app.dialogs

/** The error dialogs of the sign-in flow that a login screen shows for a failed step. */
interface LoginDialogs {
    fun showMessageDialog()
    fun showConfirmDialog()
}
