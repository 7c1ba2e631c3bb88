package preferences

/**
 * The automatic logout flags of the account preferences, as the default of their preference: a
 * flag never set reads false.
 */
enum class LogoutFlag : () -> Boolean {
    AUTOMATIC_LOGOUT,
    AUTOMATIC_LOGOUT_DENTAL_PRO;

    override fun invoke(): Boolean = false
}
