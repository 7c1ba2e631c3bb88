package app.flow2

import app.model.Patient
import app.model.PatientIdentity
import app.repository.PermissionRepositoryImpl
import app.viewmodel.PatientDetailsPresenter

/**
 * Mode 1 of [FetchSuspendLambda] (the patient list filter of a PatientDetailsPresenter), which no
 * code constructs, moved out of it unchanged; it names classes and members in no file
 * (PatientDetailsPresenter, PermissionRepositoryImpl, Patient.features).
 */
class DetachedFetchSuspendLambda private constructor(
    private val mode: Int,
    private val owner: Any,
    private val argument: Any?,
) : suspend (Any?, Any?) -> Any? {

    /**
     * Mode 1 carries the patient identity used for the access check.
     */
    constructor(presenter: PatientDetailsPresenter, identity: PatientIdentity) : this(1, presenter, identity)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            1 -> {
                val patient = p1 as Patient?
                val list = p2 as List<*>
                // A patient with enabled features gets the list unfiltered; otherwise the
                // identity's access decides.
                if (patient != null) {
                    val features = patient.features
                    if (features != null && features.isEnabled) {
                        return list
                    }
                }
                val permissionRepository = (owner as PatientDetailsPresenter).permissionRepository as PermissionRepositoryImpl
                val hasAccess = permissionRepository.hasAccess(argument as PatientIdentity)
                // null, not an empty list, means no access.
                return if (hasAccess) list else null
            }
            else -> throw IllegalArgumentException("FetchSuspendLambda mode $mode")
        }
    }
}
