package app.network2

/**
 * The sign-in service's remote repository (DMAuthRepository implements it); callers use the class
 * itself.
 */
interface ApiContract
