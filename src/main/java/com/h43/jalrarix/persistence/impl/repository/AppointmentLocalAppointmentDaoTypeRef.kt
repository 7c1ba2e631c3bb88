/*
 * Kodein TypeReference carrying AppointmentDao, so that a binding of that exact type can be looked
 * up at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.AppointmentDao

import com.github.salomonbrys.kodein.TypeReference

class AppointmentLocalAppointmentDaoTypeRef : TypeReference<AppointmentDao>()
