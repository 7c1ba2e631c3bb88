/*
 * Wraps Bundle.getString as a reusable two-argument function object, so one shared instance can be
 * passed wherever a (Bundle, String) function is expected.
 */
package app.auth3

import android.os.Bundle
import kotlin.jvm.internal.FunctionReferenceImpl

class BundleStringGetter2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Bundle, String, Any?> {

    /**
     * Returns null when the key is absent or holds a non-string value.
     */
    override fun invoke(receiver: Bundle, key: String): String? {
        return receiver.getString(key)
    }

    companion object {
        @JvmField
        val GET_STRING = BundleStringGetter2(
            2,
            Bundle::class.java,
            "getString",
            "getString(Ljava/lang/String;)Ljava/lang/String;",
            0
        )
    }
}
