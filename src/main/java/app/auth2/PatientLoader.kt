package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient
import app.util3.ImageShadowUtils

/**
 * Fetches the patient's profile from the server and rebuilds it, carrying over every local-only
 * field from request so a server refresh does not reset app state.
 */
class PatientLoader(private val repository: ConnectedApiRepository, private val request: Patient) :
    suspend (Auth) -> Patient {
    override suspend fun invoke(auth: Auth): Patient =
        repository.apiFactory.getApi(auth.env).getPatient3(
            ImageShadowUtils.singletonMapOf(auth.credentials), request.profileId
        ).toPatientProfile(
            request.persistenceId,
            request.matching,
            request.beforeAfterInfo,
            request.hasRatedTheApp,
            request.backingAccount,
            request.lastJournalUpdateDate,
            request.dontShowTuto,
            request.scanModeConfig,
            request.shouldUsePhotoMode(),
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
            request.linkedWithCandidPractice,
            request.notifyEvent,
        )
            // The refreshed patient keeps the key it was read by: a practice lists its patients by
            // patient id, while the profile's user_id is the patient's own user. Whether its journal
            // has loaded once is the app's own too.
            .copy(userId = request.userId, hasLoadedJournalOnce = request.hasLoadedJournalOnce)
}
