package app.model

/**
 * The account a request or a screen runs for, as the continuations of EventSyncRepository
 * (ListContinuation, PageContinuation: its connection) and ActionReducer kind 7 name it.
 */
typealias PatientEntry = Patient3
