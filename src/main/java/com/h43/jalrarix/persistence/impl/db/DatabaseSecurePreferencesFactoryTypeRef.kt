/*
 * Kodein TypeReference fixing SecurePreferencesFactory as its type argument, so that a binding can
 * be located by full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.db

import app.security.SecurePreferencesFactory

import com.github.salomonbrys.kodein.TypeReference

class DatabaseSecurePreferencesFactoryTypeRef : TypeReference<SecurePreferencesFactory>()
