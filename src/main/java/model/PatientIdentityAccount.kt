package model

import app.model.PatientIdentity

/** The id of the account the patient belongs to (PatientMessagesCoroutine watches its auth). */
val PatientIdentity.accountId: Int
    get() = accountUserId
