/*
 * Kodein TypeReference for PatientDaoImpl, the type AppDatabase returns from patientDao,
 * resolvable by its full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.PatientDaoImpl

import com.github.salomonbrys.kodein.TypeReference

class PatientLocalPatientDaoTypeRef : TypeReference<PatientDaoImpl>()
