/*
 * Kodein TypeReference that captures PreferenceStorage, despite its class name, so a binding of
 * that type resolves at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.preferences.PreferenceStorage

import com.github.salomonbrys.kodein.TypeReference

class ScanLocalFragmentContainerTypeRef : TypeReference<PreferenceStorage>()
