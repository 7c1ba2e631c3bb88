/*
 * Kodein type token capturing ClinicLogger; the file-level suppressions allow extending
 * TypeReference here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.log

import com.github.salomonbrys.kodein.TypeReference
import app.logging.ClinicLogger

internal class LoggerInstanceDefaultTypeRef2: TypeReference<ClinicLogger>()
