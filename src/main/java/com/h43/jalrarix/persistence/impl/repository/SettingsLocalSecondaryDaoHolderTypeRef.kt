/*
 * Kodein TypeReference for SecondaryDaoHolder, which AppDatabase returns from settingsDao, so it
 * can be looked up by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.SecondaryDaoHolder

import com.github.salomonbrys.kodein.TypeReference

class SettingsLocalSecondaryDaoHolderTypeRef : TypeReference<SecondaryDaoHolder>()
