package model

/** The patient a MessageProcessor serves (DualArgFactory builds it with the bound PatientIdentity). */
typealias PatientProfile = app.model.PatientIdentity
