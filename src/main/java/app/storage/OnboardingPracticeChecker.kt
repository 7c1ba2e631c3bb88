package app.storage

import app.di2.KodeinAwareImpl
import app.model.Patient
import app.network2.ChatSource
import app.network2.ListIdsSource
import app.util3.ModifierUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

/**
 * Checks whether the patient's practice is in the remotely configured list of onboarding practices.
 */
class OnboardingPracticeChecker(override val kodein: KodeinAwareImpl) : KodeinAware {

    /**
     * Both sources are resolved by tag from the injected container as soon as the checker is
     * constructed.
     */
    val remoteFlags: ChatSource = kodein.instance(tag = "remote")
    val onboardingPracticeIds: ListIdsSource = kodein.instance(tag = "remote-onboarding-practice-ids")

    /**
     * Returns true when the practice of [patient] is in the remote list of onboarding practice ids.
     */
    suspend fun isRemoteOnboardingPractice(patient: Patient): Boolean {
        // A null list counts as not onboarding, whatever the patient's practice.
        val ids = onboardingPracticeIds.getIds()
        return ids != null && ModifierUtils.matchesWildcard(ids, patient.practice?.id, true)
    }
}
