/*
 * Wraps a nullable SeasonalPeriod, so the event may be raised without any period.
 */
package app.events

import app.domain.user.SeasonalPeriod

data class ShowCalendarPeriodAnimation(val calendarPeriod: SeasonalPeriod?)
