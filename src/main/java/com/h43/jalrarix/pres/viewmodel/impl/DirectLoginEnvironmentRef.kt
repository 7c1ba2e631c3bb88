/*
 * Kodein key for EnvironmentLookup, holding the generic argument that erasure would otherwise
 * drop.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.storage.EnvironmentLookup

import com.github.salomonbrys.kodein.TypeReference

class DirectLoginEnvironmentRef : TypeReference<EnvironmentLookup>()
