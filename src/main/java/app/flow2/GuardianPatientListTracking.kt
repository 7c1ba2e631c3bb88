package app.flow2

import analytics.AnalyticsEventTracker
import analytics.AnalyticsListener

/*
 * The guardian patient list's analytics, under the names its presenter uses (showGenericError;
 * analytics3 is in ScreenAnalytics.kt).
 */

internal val AnalyticsEventTracker.trackers: List<AnalyticsListener> get() = listeners

/** A failed call shown on the screen, sent as the listeners' modified-value event ([code], [screen], [name]). */
internal fun AnalyticsListener.trackScreenError(code: Int, screen: String, name: String) =
    trackValueModified(code, screen, name)
