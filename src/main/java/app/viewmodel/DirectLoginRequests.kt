package app.viewmodel

/** switchEnvironment names the token sign-in request of DirectLoginViewModel Direct. */
typealias Direct = screens.TokenLoginRequest
