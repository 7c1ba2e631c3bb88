/*
 * Kodein TypeReference recording BadgeEventDao as its argument, which keeps the type visible to
 * the injector at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.BadgeEventDao

import com.github.salomonbrys.kodein.TypeReference

class BadgeEventLocalBadgeEventDaoTypeRef : TypeReference<BadgeEventDao>()
