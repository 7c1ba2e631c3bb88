/*
 * Carries SettingsStoreBinding as its captured generic type, serving as a Kodein instance key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.SettingsStoreBinding

import com.github.salomonbrys.kodein.TypeReference

class AccountProfileSettingsStoreRef : TypeReference<SettingsStoreBinding>()
