/*
 * Kodein type token for a star-projected Class, captured by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference

internal class LoggerModuleMultitonTypeRef1 : TypeReference<Class<*>>()
