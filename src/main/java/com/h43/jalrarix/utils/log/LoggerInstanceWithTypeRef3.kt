/*
 * Kodein type token for Class<Any>, captured by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference

class LoggerInstanceWithTypeRef3 : TypeReference<Class<Any>>()
