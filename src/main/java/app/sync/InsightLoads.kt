package app.sync

import app.model.PatientIdentity

/**
 * Brings the achievements of [patient] up to date (badges built, alerts collected), as the
 * before/after screen does each time it loads.
 */
suspend fun InsightCoordinator.loadAchievements(patient: PatientIdentity) = refreshInsights(patient)
