package app.model

/** The account a request runs for (FileRepository, PatientActivityFetch): the account base class Patient3. */
typealias AccountTarget = Patient3
