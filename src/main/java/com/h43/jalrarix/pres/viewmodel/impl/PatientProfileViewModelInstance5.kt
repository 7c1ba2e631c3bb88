/*
 * Subclassing TypeReference keeps AnalyticsTracker visible at runtime as a type argument for
 * Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.analytics2.AnalyticsTracker
import com.github.salomonbrys.kodein.TypeReference

class PatientProfileViewModelInstance5 : TypeReference<AnalyticsTracker>() {
}
