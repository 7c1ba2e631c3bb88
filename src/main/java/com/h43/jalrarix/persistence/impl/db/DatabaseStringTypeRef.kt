/*
 * Kodein TypeReference for String, so injection can match a String binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.db

import com.github.salomonbrys.kodein.TypeReference

class DatabaseStringTypeRef : TypeReference<String>()
