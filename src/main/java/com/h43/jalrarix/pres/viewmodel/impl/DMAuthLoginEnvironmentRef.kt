/*
 * Pins EnvironmentLookup as the runtime generic type of this Kodein lookup key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.storage.EnvironmentLookup

import com.github.salomonbrys.kodein.TypeReference

class DMAuthLoginEnvironmentRef : TypeReference<EnvironmentLookup>()
