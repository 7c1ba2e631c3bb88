package app.model

/**
 * The account a file is fetched for (the session value of the message flows, FetchSuspendLambda):
 * the same account the file store and the download scheduler key files by.
 */
typealias Session = model.PatientSession
