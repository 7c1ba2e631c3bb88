package app.auth3

/**
 * A screen of the login flow that its steps can send back to the previous step.
 */
interface LoginDestination {
    fun goBack()
}
