package app.auth3

/** Event of the web sign-in: the page the sign-in web view is to load. */
data class AuthWebViewAction(val url: String)
