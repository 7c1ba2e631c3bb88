/*
 * Kodein TypeReference for EventUserDao2, the type that AppDatabase returns from its messageDao
 * accessor, for lookup by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.EventUserDao2

import com.github.salomonbrys.kodein.TypeReference

class MessageLocalEventUser2DaoTypeRef : TypeReference<EventUserDao2>()
