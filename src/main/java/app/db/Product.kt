/*
 * Wraps one product name as a data class; prints as DBProduct(name=...).
 */
package app.db

data class Product(@JvmField val name: String) {
    override fun toString(): String {
        return "DBProduct(name=$name)"
    }
}
