/*
 * Kodein TypeReference for AppDatabase, so a binding of the database class can be resolved by
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import com.github.salomonbrys.kodein.TypeReference
import com.h43.jalrarix.persistence.impl.db.AppDatabase

class DashboardInfoLocalAppDatabaseTypeRef : TypeReference<AppDatabase>()
