package app.flow2

import analytics.AnalyticsEventTracker
import analytics.AnalyticsListener
import app.ui3.BaseActivity2

/** The screen's analytics tracker as the pre-scan steps reach it (BaseActivity2.analytics). */
internal val BaseActivity2.analytics3: AnalyticsEventTracker get() = analytics

/** The listeners that a screen's click events are reported to (AnalyticsEventTracker.notifyClick). */
internal val AnalyticsEventTracker.eventContext: List<AnalyticsListener> get() = listeners
