/*
 * Kodein TypeReference for EnvironmentRepository, which lets a binding of that type be found
 * despite generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.db

import app.auth2.EnvironmentRepository

import com.github.salomonbrys.kodein.TypeReference

class DatabaseEnvironmentRepositoryTypeRef : TypeReference<EnvironmentRepository>()
