/*
 * Kodein key type for SyncCoordinator; subclassing preserves the type argument past erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.SyncCoordinator

import com.github.salomonbrys.kodein.TypeReference

class AccountProfileSyncCoordinatorRef : TypeReference<SyncCoordinator>()
