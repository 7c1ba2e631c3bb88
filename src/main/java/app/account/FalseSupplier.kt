package app.account

// Default value supplier that always answers false
class FalseSupplier(private val traceId: Int) : () -> Boolean {

    /**
     * invoke never reads traceId, so every instance returns false. The copies differ only in that
     * number.
     */
    companion object : () -> Boolean {
        val FALSE_SUPPLIER_0 = FalseSupplier(0)
        val FALSE_SUPPLIER_1 = FalseSupplier(1)
        val FALSE_SUPPLIER_2 = FalseSupplier(2)
        val FALSE_SUPPLIER_3 = FalseSupplier(3)
        val FALSE_SUPPLIER_4 = FalseSupplier(4)
        val FALSE_SUPPLIER_5 = FalseSupplier(5)

        // The class itself, used as a value, is a supplier of false too.
        override fun invoke(): Boolean = false
    }

    override fun invoke(): Boolean = false
}
