@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.KodeinInjected

/**
 * Type token for Class<KodeinInjected>; the subclass keeps this generic argument.
 */
class LoggerInstanceWithTypeRef2 : TypeReference<Class<KodeinInjected>>()
