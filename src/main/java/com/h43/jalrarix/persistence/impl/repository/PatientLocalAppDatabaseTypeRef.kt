/*
 * Kodein TypeReference that records AppDatabase, so that the database binding can be fetched
 * through injection by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import com.github.salomonbrys.kodein.TypeReference
import com.h43.jalrarix.persistence.impl.db.AppDatabase

class PatientLocalAppDatabaseTypeRef : TypeReference<AppDatabase>()
