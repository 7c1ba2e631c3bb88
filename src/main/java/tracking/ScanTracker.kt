package tracking

/** The analytics tracker as the prescan screen names it (PrescanActivity.tracker). */
typealias ScanTracker = analytics.AnalyticsEventTracker
