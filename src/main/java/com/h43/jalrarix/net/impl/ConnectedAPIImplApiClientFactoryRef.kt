/*
 * Pins ApiClientFactory as a runtime-visible TypeReference argument so Kodein can resolve that
 * binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import app.auth2.ApiClientFactory
import com.github.salomonbrys.kodein.TypeReference

internal class ConnectedAPIImplApiClientFactoryRef : TypeReference<ApiClientFactory>()
