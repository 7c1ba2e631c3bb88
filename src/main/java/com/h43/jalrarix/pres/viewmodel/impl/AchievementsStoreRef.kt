@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.InsightCoordinator

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing captures InsightCoordinator as a runtime generic type for Kodein lookup.
 */
class AchievementsStoreRef : TypeReference<InsightCoordinator>()
