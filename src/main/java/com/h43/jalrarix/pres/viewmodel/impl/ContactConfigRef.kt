/*
 * Subclassing TypeReference keeps ConfigProvider as the generic argument that Kodein resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.domain.user.ConfigProvider

import com.github.salomonbrys.kodein.TypeReference

class ContactConfigRef : TypeReference<ConfigProvider>()
