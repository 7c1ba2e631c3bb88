@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import app.sync.InsightCoordinator

/**
 * Subclassing keeps the InsightCoordinator type argument available for Kodein's runtime lookup.
 */
class ReachedEventViewModelInstance1 : TypeReference<InsightCoordinator>() {
}
