/*
 * The key AdditionalScanCenterViewModel passes to kodein.Instance to obtain its
 * EventSyncRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.EventSyncRepository

import com.github.salomonbrys.kodein.TypeReference

class AdditionalScanCenterRepositoryRef : TypeReference<EventSyncRepository>()
