@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.InsightCoordinator

import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein key type for resolving InsightCoordinator; the subclass preserves the generic argument.
 */
class BeforeAfterAchievementStoreRef : TypeReference<InsightCoordinator>()
