package com.h43.jalrarix.upload

import app.model.Patient
import app.model.PatientIdentity
import app.sync.AccountSyncManager

/** The stored patient of [key] (the account itself for its own key), null when none is stored. */
internal suspend fun AccountSyncManager.getPatient(key: PatientIdentity): Patient? = fetchPatient(key)
