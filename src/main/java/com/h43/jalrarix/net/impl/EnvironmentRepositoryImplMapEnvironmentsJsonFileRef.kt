@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import com.github.salomonbrys.kodein.TypeReference
import mapper.EnvironmentJsonMapper

/**
 * The subclass preserves the EnvironmentJsonMapper type argument at runtime for Kodein lookups.
 */
internal class EnvironmentRepositoryImplMapEnvironmentsJsonFileRef : TypeReference<EnvironmentJsonMapper>()
