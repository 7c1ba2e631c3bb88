/*
 * Builds a Doctor for the signed-in account from two API calls made one after the other with the
 * same credentials. The current-user call supplies the MFA flags, and the doctor call supplies the
 * ids, email, name and practice. Callers run it as a suspend function that takes no arguments.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf
import app.model.Doctor
import java.util.Date

class DoctorUserLoader(
    private val repository: AuthRepository,
    private val request: Auth,
) : suspend () -> Doctor {
    override suspend fun invoke(): Doctor {
        val currentUser = repository.getApi(request).getCurrentUser(singletonMapOf(request.credentials), "practice").asUser
        val doctor = repository.getApi(request).getDoctor2(singletonMapOf(request.credentials), request.id).toDoctor()
        return Doctor(
            request.userId,
            doctor.profileId,
            doctor.email,
            request,
            null,
            doctor.id,
            null,
            doctor.fullname,
            listOf(doctor.practice.id.toString()),
            Date(),
            currentUser.featureFlags.mfaEligible,
            currentUser.featureFlags.mfaEnabled,
        )
    }
}
