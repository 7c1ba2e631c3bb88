/*
 * Converts a raw string value to a typed one; every converter except IGNORE casts its argument to
 * String, so other input throws.
 */
package app.auth2

import app.domain.user.Version

enum class StringConverter : (Any?) -> Any? {
    IS_ONE {
        override fun invoke(p1: Any?): Boolean {
            return (p1 as String) == "1"
        }
    }, PARSE_DATE {
        override fun invoke(p1: Any?): Any? {
            return Version.parse(p1 as String)
        }
    }, IGNORE {
        // No-op callback, e.g. for uploads whose progress is not reported
        override fun invoke(p1: Any?) {
        }
    }, PARSE_INT {
        // Non-numeric text throws NumberFormatException.
        override fun invoke(p1: Any?): Int {
            return (p1 as String).toInt()
        }
    }, SPLIT_COMMA {
        override fun invoke(p1: Any?): List<String> {
            // For example "a,b" becomes ["a", "b"].
            return (p1 as String).split(",")
        }
    }
}
