package app.model

/** The key that names this patient in the stores (its user and account ids). */
val Patient.identity: PatientIdentity
    get() = cacheKey
