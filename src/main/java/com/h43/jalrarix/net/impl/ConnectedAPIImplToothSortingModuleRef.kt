/*
 * Kodein TypeReference subclass that fixes ToothSortingModule as a type argument readable at
 * runtime for lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import com.github.salomonbrys.kodein.TypeReference
import app.tooth.support.ToothSortingModule

internal class ConnectedAPIImplToothSortingModuleRef : TypeReference<ToothSortingModule>()
