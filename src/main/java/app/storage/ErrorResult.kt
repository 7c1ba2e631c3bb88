/*
 * Failure result carrying an optional date and the throwable that caused it.
 */
package app.storage

import java.util.Date

data class ErrorResult(val date: Date?, val exception: Throwable) : ResultBase() {

    override fun toString(): String {
        return "Error(date=$date, exception=$exception)"
    }

}
