/*
 * Kodein TypeReference for PersistenceDaos, the type that AppDatabase returns from its
 * dashboardInfoDao accessor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.PersistenceDaos

import com.github.salomonbrys.kodein.TypeReference

class DashboardInfoLocalPersistenceDaosTypeRef : TypeReference<PersistenceDaos>()
