@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.analytics

import com.github.salomonbrys.kodein.TypeReference

/**
 * Bind Analytics
 */

internal class BindAnalyticsSingletonTypeRef: TypeReference<List<Any>>()
