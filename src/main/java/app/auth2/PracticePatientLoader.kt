package app.auth2

import app.capture.ScanModeConfig
import app.model.Auth
import app.model.Patient
import app.model.Patient3
import app.preview.TeethPreviewVisibility
import app.util3.ImageShadowUtils.singletonMapOf

/**
 * A practice's patient [userId] (its patient id, the key its row is stored under for the practice
 * account) fetched from the server as the stored Patient of [account]; the values only the app
 * keeps start empty, as PatientDetailLoader builds them.
 */
class PracticePatientLoader(
    private val repository: ConnectedApiRepository,
    private val userId: Int,
    private val account: Patient3,
) : suspend (Auth) -> Patient {

    override suspend fun invoke(auth: Auth): Patient =
        repository.apiFactory.getApi(auth.env).getPatientById(singletonMapOf(auth.credentials), userId).toPatientProfile(
            null, null, null, false, account, null, false, ScanModeConfig.NONE, false, null, null, null, null,
            false, TeethPreviewVisibility.DEFAULT, null, null, null, false, null, false, true,
        ).copy(userId = userId)
}
