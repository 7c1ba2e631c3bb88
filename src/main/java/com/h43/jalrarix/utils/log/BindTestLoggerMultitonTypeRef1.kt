@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference

/**
 * Bind Multiton
 */
internal class BindTestLoggerMultitonTypeRef1: TypeReference<Class<*>>()
