/*
 * Kodein TypeReference for String, letting injection match a String binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import com.github.salomonbrys.kodein.TypeReference

class ScanLocalStringTypeRef : TypeReference<String>()
