/*
 * Casts its argument to Boolean, throwing for anything else, then ignores it and returns Unit.
 */
package callback

class BooleanSink : (Any?) -> Any? {
    override fun invoke(flag: Any?): Any? {
        flag as Boolean
        return Unit
    }

    companion object {
        @JvmField val kind: BooleanSink = BooleanSink()
    }
}
