package app.settings

import analytics.AnalyticsEventTracker
import com.h43.jalrarix.ui.base.DMFragment

/*
 * The profile settings screen (MfaFragment) under the names its click actions use
 * (SettingsClickAction).
 */

internal val DMFragment.analytics2: AnalyticsEventTracker get() = analytics

internal val MfaFragment.viewModel get() = getViewModel()
