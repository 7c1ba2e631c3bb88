/*
 * Captures PreferenceStorage in a Kodein TypeReference subclass, whatever the class name says, so
 * injection can resolve it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.db

import app.preferences.PreferenceStorage

import com.github.salomonbrys.kodein.TypeReference

class DatabaseFragmentContainerTypeRef : TypeReference<PreferenceStorage>()
