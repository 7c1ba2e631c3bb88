/*
 * Subclassing TypeReference keeps PreferenceRepository available as a runtime type argument for
 * Kodein's lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import storage.PreferenceRepository

class PatientProfileViewModelInstance8 : TypeReference<PreferenceRepository>() {
}
