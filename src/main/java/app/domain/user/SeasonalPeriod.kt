package app.domain.user

import java.util.Calendar

/**
 * A period of the calendar with its own animation; each period is an object subclass.
 */
sealed class SeasonalPeriod {
    abstract fun isInPeriod(): Boolean

    /** December, the month the Christmas theme and animation are shown. */
    object Christmas : SeasonalPeriod() {
        override fun isInPeriod(): Boolean = Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER
    }
}
