/*
 * Kodein TypeReference carrying AppDatabase as its argument, so the injector can resolve the
 * database instance by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import com.github.salomonbrys.kodein.TypeReference
import com.h43.jalrarix.persistence.impl.db.AppDatabase

class MessageLocalAppDatabaseTypeRef : TypeReference<AppDatabase>()
