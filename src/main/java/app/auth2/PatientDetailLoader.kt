/*
 * Loads a fresh Patient for the request account's profile id when invoked with an Auth.
 * ApiMapper.toPatientProfile is called with almost every locally kept field empty or at its
 * default and with ScanModeConfig.NONE. The request account goes in the slot where PatientLoader3
 * passes backingAccount.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf
import app.util3.ModifierUtils
import app.capture.ScanModeConfig
import app.model.Patient
import app.model.PatientAccount
import app.preview.TeethPreviewVisibility

class PatientDetailLoader(
    private val repository: PatientRepository,
    private val request: PatientAccount
) : suspend (Auth) -> Patient {

    override suspend fun invoke(auth: Auth): Patient {
        val api = repository.patientApi.getApi(auth.env)
        val response = api.getPatient3(singletonMapOf(auth.credentials), request.profileId)
        // isCandid comes from ModifierUtils.matchesWildcard over the configured practice ids and
        // the response's practice id, which is passed as null when the response has no practice.
        val isCandid = ModifierUtils.matchesWildcard(repository.candidPracticeIdSource.getIds(), response.practice?.id, false)
        val scanModeConfig = ScanModeConfig.NONE

        return with(ApiMapper) {
            response.toPatientProfile(
                null,
                null,
                null,
                false,
                request,
                null,
                false,
                scanModeConfig,
                false,
                null,
                null,
                null,
                null,
                false,
                TeethPreviewVisibility.DEFAULT,
                null,
                null,
                null,
                false,
                null,
                isCandid,
                true
            )
        }
    }
}
