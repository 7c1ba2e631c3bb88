/*
 * Type token carrying PatientIdentity in its generic superclass for Kodein's runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import app.model.PatientIdentity

class ScanCardViewModelWith1 : TypeReference<PatientIdentity>() {
}
