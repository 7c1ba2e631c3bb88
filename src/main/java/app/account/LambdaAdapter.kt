package app.account

class LambdaAdapter(
    val function: (Any?) -> Any?,
    val kind: Int
) : Qd.c_2<Any?, Any?>, Qd.b_2<Any?> {

    /**
     * Both interfaces run the same function, and accept discards its result.
     */
    override fun apply(input: Any?): Any? = function(input)

    override fun accept(input: Any?) {
        function(input)
    }
}
