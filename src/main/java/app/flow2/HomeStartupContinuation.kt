package app.flow2

import app.ui3.BaseActivity2

/** Starts the regulatory check for a patient whose account is not archived. */
class HomeStartupContinuation(private val presenter: HomePresenter) {
    suspend fun run() {
        val patient = presenter.fetchPatient()
        // Skipped when there is no patient, onboarding has not been shown, or the account is
        // archived.
        if (patient == null || patient.onboardingShown.not() || patient.backingAccount.isArchived) {
            return
        }

        (presenter.view as BaseActivity2).launchWhenStarted {
            // This fetches the patient again and repeats the archived check.
            HomeRegulatoryContinuation(presenter).run()
        }
    }
}
