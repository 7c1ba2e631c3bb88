/*
 * Kodein TypeReference subclass that fixes ConfigProvider as a type argument readable at runtime
 * for lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import com.github.salomonbrys.kodein.TypeReference
import app.domain.user.ConfigProvider

internal class EnvironmentRepositoryImplConfigProviderRef : TypeReference<ConfigProvider>()
