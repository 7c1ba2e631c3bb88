@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.utils.analytics

import analytics.AnalyticsListener
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type of the listener list looked up by AnalyticsInternalImpl
 */

internal class AnalyticsInternalImplSpecialInstanceTypeRef: TypeReference<List<AnalyticsListener>>()
