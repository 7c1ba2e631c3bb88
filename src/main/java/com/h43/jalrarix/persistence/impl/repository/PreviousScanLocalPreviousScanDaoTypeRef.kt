/*
 * Kodein TypeReference carrying PreviousScanDao, so that a binding of that DAO type can be found
 * at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.PreviousScanDao

import com.github.salomonbrys.kodein.TypeReference

class PreviousScanLocalPreviousScanDaoTypeRef : TypeReference<PreviousScanDao>()
