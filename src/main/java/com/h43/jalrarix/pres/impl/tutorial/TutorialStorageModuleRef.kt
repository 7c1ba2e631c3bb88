/*
 * An empty TypeReference subclass that fixes StorageModule as the type Kodein resolves through it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.impl.tutorial

import app.storage.StorageModule

import com.github.salomonbrys.kodein.TypeReference

class TutorialStorageModuleRef : TypeReference<StorageModule>()
