package app.util

import app.model.PatientIdentity

/** A request to load the before/after pictures of [patient] again. */
data class LoadRequest(val patient: PatientIdentity)
