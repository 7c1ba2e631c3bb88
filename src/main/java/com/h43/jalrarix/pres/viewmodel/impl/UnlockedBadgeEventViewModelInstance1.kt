@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import storage.BadgeStore

/**
 * Subclassing keeps the BadgeStore type argument available for Kodein's runtime lookup.
 */
class UnlockedBadgeEventViewModelInstance1 : TypeReference<BadgeStore>() {
}
