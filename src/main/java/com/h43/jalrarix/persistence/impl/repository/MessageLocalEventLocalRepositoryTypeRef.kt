/*
 * Kodein TypeReference for EventLocalRepository, so that a binding of that interface type can be
 * looked up at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.account.EventLocalRepository

import com.github.salomonbrys.kodein.TypeReference

class MessageLocalEventLocalRepositoryTypeRef : TypeReference<EventLocalRepository>()
