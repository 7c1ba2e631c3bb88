/*
 * Wraps one Kotlin function so it can serve both as an RxJava Function and as a Consumer, passing
 * each input straight to it.
 */
package app.account

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class LambdaAdapter(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?>, Consumer<Any?> {

    override fun apply(input: Any): Any? = function(input)

    override fun accept(input: Any?) {
        function(input)
    }
}
