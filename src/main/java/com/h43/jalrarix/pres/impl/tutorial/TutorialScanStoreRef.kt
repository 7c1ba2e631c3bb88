/*
 * Subclassing TypeReference keeps ScanStore as a runtime generic argument, giving Kodein a lookup
 * key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.impl.tutorial

import app.sync.ScanStore

import com.github.salomonbrys.kodein.TypeReference

class TutorialScanStoreRef : TypeReference<ScanStore>()
