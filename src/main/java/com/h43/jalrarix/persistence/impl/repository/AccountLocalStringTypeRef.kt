/*
 * Kodein TypeReference for String, allowing a String binding to resolve.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import com.github.salomonbrys.kodein.TypeReference

class AccountLocalStringTypeRef : TypeReference<String>()
