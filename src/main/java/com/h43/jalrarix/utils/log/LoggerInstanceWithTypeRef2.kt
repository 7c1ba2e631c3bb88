@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.l

/**
 * Type token for Class<l>; the subclass keeps this generic argument.
 */
class LoggerInstanceWithTypeRef2 : TypeReference<Class<l>>()
