/*
 * Kodein TypeReference for RepositoryHolder, which AppDatabase returns from migrationFlagDao, so
 * the injector can resolve that binding by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.RepositoryHolder

import com.github.salomonbrys.kodein.TypeReference

class MigrationFlagRepositoryRepositoryHolderTypeRef : TypeReference<RepositoryHolder>()
