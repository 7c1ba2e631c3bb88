/*
 * Refreshes an existing Patient from the server when invoked with an Auth. It fetches the profile
 * with getPatient3 and rebuilds it through ApiMapper.toPatientProfile. Every locally held field is
 * copied from the request, so only server data and isCandid change. Unlike PatientDetailLoader,
 * nothing is reset to defaults.
 */
package app.auth2

import app.model.Auth
import app.model.Patient
import app.util3.ModifierUtils

class PatientLoader3(
    private val repository: PatientRepository,
    private val request: Patient
) : suspend (Auth) -> Patient {

    override suspend fun invoke(auth: Auth): Patient {
        val api = repository.patientApi.getApi(auth.env)
        val response = api.getPatient3(auth.credentials.singletonMapOf(), request.profileId)
        // isCandid is recomputed on each refresh rather than copied from the request. It comes
        // from matchesWildcard over the configured practice ids and the response's practice id.
        val isCandid = ModifierUtils.matchesWildcard(repository.candidPracticeIdSource.getIds(),
            response.practice?.id, false)

        with(ApiMapper) {
            return response.toPatientProfile(
                request.persistenceId,
                request.matching,
                request.beforeAfterInfo,
                request.hasRatedTheApp,
                request.backingAccount,
                request.lastJournalUpdateDate,
                request.dontShowTuto,
                request.scanModeConfig,
                request.forcePhotoMode,
                request.lastAppointmentUpdateDate,
                request.lastPlanningUpdateDate,
                request.lastMessageOpenedDate,
                request.lastPhotosetUpdatedDate,
                request.advancedScanMode,
                request.teethPreviewVisibility,
                request.messages,
                request.billing,
                request.gatewayId,
                request.onboardingShown,
                request.lastScanStartedDate,
                isCandid,
                request.notifyEvent
            )
        }
    }
}
