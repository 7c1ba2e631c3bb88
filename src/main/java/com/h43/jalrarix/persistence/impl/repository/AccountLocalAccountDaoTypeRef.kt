/*
 * Kodein TypeReference naming AccountDao as its argument, so injection can find the AccountDao
 * binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.AccountDao

import com.github.salomonbrys.kodein.TypeReference

class AccountLocalAccountDaoTypeRef : TypeReference<AccountDao>()
