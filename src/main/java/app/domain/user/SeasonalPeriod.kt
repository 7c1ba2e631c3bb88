package app.domain.user

/**
 * A period of the calendar with its own animation; each period is an object subclass.
 */
sealed class SeasonalPeriod
