/*
 * Kodein TypeReference that records ConfigProvider as a generic argument, so that the type can be
 * looked up at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.db

import app.domain.user.ConfigProvider

import com.github.salomonbrys.kodein.TypeReference

class DatabaseConfigProviderTypeRef : TypeReference<ConfigProvider>()
