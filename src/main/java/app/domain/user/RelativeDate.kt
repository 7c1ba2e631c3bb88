package app.domain.user

import java.util.Date

/**
 * A date together with how far it lies from now (Today, Yesterday, InOneMonth, ...).
 */
sealed class RelativeDate {
    abstract val date: Date
}
