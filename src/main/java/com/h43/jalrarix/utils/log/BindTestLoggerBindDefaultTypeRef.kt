@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference
import app.logging.ClinicLogger

/**
 * Bind Default
 */
internal class BindTestLoggerBindDefaultTypeRef: TypeReference<ClinicLogger>()
