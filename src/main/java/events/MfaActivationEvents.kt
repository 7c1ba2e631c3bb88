package events

/*
 * The MFA activation screen's events under the names MfaActivationViewModel imports: the one set
 * in app.events (MfaEvents.kt), which the screen's handler (app.account.ActionDispatcher kind 2)
 * switches over.
 */

typealias MfaActivationStarted = app.events.MfaActivationStarted

typealias MfaActivationFailed = app.events.MfaActivationFailed

typealias OpenActivationUrl = app.events.OpenActivationUrl
