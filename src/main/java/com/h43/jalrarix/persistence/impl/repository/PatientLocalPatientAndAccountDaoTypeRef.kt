/*
 * Kodein TypeReference for PatientAndAccountDao, which AppDatabase returns from
 * patientSecondaryDao, keeping the type available for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.PatientAndAccountDao

import com.github.salomonbrys.kodein.TypeReference

class PatientLocalPatientAndAccountDaoTypeRef : TypeReference<PatientAndAccountDao>()
