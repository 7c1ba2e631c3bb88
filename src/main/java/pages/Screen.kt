package pages

/** Screens a login screen can send the user to (DirectLoginActivity.navigate). */
enum class Screen {
    /** The app's entry screen (EnterActivity), which decides again where a signed-out user goes. */
    ENTRY,
}
