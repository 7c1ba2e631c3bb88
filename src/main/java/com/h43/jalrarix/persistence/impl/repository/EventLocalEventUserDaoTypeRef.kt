/*
 * Kodein TypeReference for EventUserDao, the type that AppDatabase returns from eventDao, kept
 * resolvable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.EventUserDao

import com.github.salomonbrys.kodein.TypeReference

class EventLocalEventUserDaoTypeRef : TypeReference<EventUserDao>()
