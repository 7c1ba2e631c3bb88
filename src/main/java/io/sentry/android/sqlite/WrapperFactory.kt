/*
 * Creates a new e_2 on every call, pairing owner.Y with owner.X.i0() for kind 0 or with
 * owner.X.p0() for any other kind.
 */
package io.sentry.android.sqlite

class WrapperFactory(
    val owner: g_2,
    val kind: Int
) : Function0<kotlin.Any> {

    override fun invoke(): kotlin.Any {
        return when (this.kind) {
            0 -> e_2(
                    owner.X.i0(),
                    owner.Y
                )

            else -> e_2(
                    owner.X.p0(),
                    owner.Y
                )
        }
    }
}
