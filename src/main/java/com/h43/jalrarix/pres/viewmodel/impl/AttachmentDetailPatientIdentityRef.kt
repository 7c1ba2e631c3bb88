/*
 * Captures PatientIdentity as a runtime generic type for a Kodein instance lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.model.PatientIdentity

import com.github.salomonbrys.kodein.TypeReference

class AttachmentDetailPatientIdentityRef : TypeReference<PatientIdentity>()
