/*
 * Loads the owner's doctor and logs its name under "doctor"; if no doctor loads, nothing is
 * logged.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class DoctorInfoLogger(private val owner: ViewModelOwner) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val doctor = owner.loadDoctor()
        if (doctor != null) {
            owner.logger.log("doctor", doctor.name)
        }
    }
}
