/*
 * Kodein TypeReference subclass that fixes ApiClientFactory as a type argument readable at runtime
 * for lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import app.auth2.ApiClientFactory
import com.github.salomonbrys.kodein.TypeReference

internal class FileRemoteRepositoryImplApiClientFactoryRef : TypeReference<ApiClientFactory>()
