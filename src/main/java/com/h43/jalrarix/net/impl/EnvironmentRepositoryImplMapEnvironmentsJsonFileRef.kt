@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import com.github.salomonbrys.kodein.TypeReference
import com.google.gson.Gson

/**
 * The subclass preserves the Gson type argument at runtime for Kodein lookups.
 */
internal class EnvironmentRepositoryImplMapEnvironmentsJsonFileRef : TypeReference<Gson>()
