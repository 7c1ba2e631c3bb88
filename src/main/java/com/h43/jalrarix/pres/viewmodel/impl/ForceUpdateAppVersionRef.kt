/*
 * An empty TypeReference subclass that carries AppVersionStatusStore as its Kodein lookup type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.storage.AppVersionStatusStore

import com.github.salomonbrys.kodein.TypeReference

class ForceUpdateAppVersionRef : TypeReference<AppVersionStatusStore>()
