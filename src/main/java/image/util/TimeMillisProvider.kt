/*
 * Function reference to System.currentTimeMillis. Invoking the shared INSTANCE returns the current
 * time in milliseconds as Any?.
 */
package image.util

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TimeMillisProvider : FunctionReferenceImpl, () -> Any? {
    constructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        super(arity, owner, name, signature, flags)

    override fun invoke() = System.currentTimeMillis()

    companion object {
        val INSTANCE = TimeMillisProvider(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
