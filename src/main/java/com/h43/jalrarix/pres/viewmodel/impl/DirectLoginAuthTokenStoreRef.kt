/*
 * Keeps AuthTokenStore as a captured generic type so Kodein can resolve that binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.AuthTokenStore

import com.github.salomonbrys.kodein.TypeReference

class DirectLoginAuthTokenStoreRef : TypeReference<AuthTokenStore>()
