/*
 * Kodein TypeReference for AccountScanDao, the type AppDatabase returns from scanDao, resolvable
 * by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.AccountScanDao

import com.github.salomonbrys.kodein.TypeReference

class ScanLocalAccountScanDaoTypeRef : TypeReference<AccountScanDao>()
