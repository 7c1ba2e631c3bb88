/*
 * Kodein TypeReference that captures AppDatabase, so that the injector can match the database
 * binding by its full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import com.github.salomonbrys.kodein.TypeReference
import com.h43.jalrarix.persistence.impl.db.AppDatabase

class EventLocalAppDatabaseTypeRef : TypeReference<AppDatabase>()
