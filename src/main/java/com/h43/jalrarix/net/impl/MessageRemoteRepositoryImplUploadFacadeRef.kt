/*
 * Kodein TypeReference subclass that fixes UploadFacade as a type argument readable at runtime for
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import com.github.salomonbrys.kodein.TypeReference
import com.h43.jalrarix.net.UploadFacade

internal class MessageRemoteRepositoryImplUploadFacadeRef : TypeReference<UploadFacade>()
