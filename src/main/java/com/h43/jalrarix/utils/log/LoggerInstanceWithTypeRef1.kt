@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.KodeinAware

/**
 * Type token for Class<KodeinAware>; the subclass keeps this generic argument.
 */
class LoggerInstanceWithTypeRef1 : TypeReference<Class<KodeinAware>>()
