package app.events

/** loadEnvironment names the credentials sign-in request of DirectLoginViewModel DmAuthCredentials. */
typealias DmAuthCredentials = screens.CredentialsLoginRequest
