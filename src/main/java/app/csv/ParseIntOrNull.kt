/*
 * Parses decimal text to Int; null, malformed or out-of-range input yields null.
 */
package app.csv

class ParseIntOrNull : Function1<String?, Int?> {

    override fun invoke(value: String?): Int? {
        return try {
            Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            null
        }
    }

}
