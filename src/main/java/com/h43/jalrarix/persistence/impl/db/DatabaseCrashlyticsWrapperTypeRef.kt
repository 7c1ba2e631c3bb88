/*
 * Subclassing Kodein's TypeReference keeps CrashlyticsWrapper as a reified supertype argument that
 * injection can read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.db

import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper

import com.github.salomonbrys.kodein.TypeReference

class DatabaseCrashlyticsWrapperTypeRef : TypeReference<CrashlyticsWrapper>()
