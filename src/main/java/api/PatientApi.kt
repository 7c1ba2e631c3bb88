package api

/** The patient's message fetch (MessageProcessor.syncPatientMessages): messages info and photosets of one patient. */
typealias PatientApi = app.auth2.MessageRepositoryImpl
