@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.storage.FileStore

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing captures FileStore as a runtime generic type for Kodein lookup.
 */
class ForceUpdateDownloadStoreRef : TypeReference<FileStore>()
