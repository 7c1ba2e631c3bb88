/*
 * Kodein TypeReference for DatabaseDaos, which AppDatabase returns from scanFileDao, kept
 * resolvable by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.DatabaseDaos

import com.github.salomonbrys.kodein.TypeReference

class ScanLocalDatabaseDaosTypeRef : TypeReference<DatabaseDaos>()
