package core

/** The signed-in accounts and their sessions (MfaActivationViewModel refreshes its account through it). */
typealias PatientSession = app.sync.AccountManager
