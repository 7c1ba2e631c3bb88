@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import app.storage.FileStore

/**
 * Subclassing keeps the FileStore type argument available for Kodein's runtime lookup.
 */
class ShareBadgeViewModelInstance1 : TypeReference<FileStore>() {
}
