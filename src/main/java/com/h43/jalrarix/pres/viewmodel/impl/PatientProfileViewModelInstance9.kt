/*
 * Type token carrying EnvironmentLookup as its superclass argument so Kodein can find the binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import app.storage.EnvironmentLookup

class PatientProfileViewModelInstance9 : TypeReference<EnvironmentLookup>() {
}
