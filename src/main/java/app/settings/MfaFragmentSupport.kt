package app.settings

import analytics.AnalyticsEventTracker
import app.listeners.SharedListener
import com.h43.jalrarix.ui.base.DMFragment

/*
 * The profile settings screen (MfaFragment) under the names its click actions use
 * (SettingsClickAction).
 */

internal val DMFragment.analytics2: AnalyticsEventTracker get() = analytics

internal val MfaFragment.viewModel get() = getViewModel()

/** SettingsClickAction's variants past 4: the settings are read again, as a pull of the screen does. */
internal fun MfaFragment.onDefaultClick(): Any? {
    SharedListener(24, this).onRefresh()
    return Unit
}
