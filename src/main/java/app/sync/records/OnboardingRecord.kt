package app.sync.records

import app.model.Patient

/** The first-appointment onboarding was shown (AccountFieldAccessor): the patient's onboarding flag. */
fun Patient.copy(isOnboardingFirstAppointment: Boolean) = copy(onboardingShown = isOnboardingFirstAppointment)
