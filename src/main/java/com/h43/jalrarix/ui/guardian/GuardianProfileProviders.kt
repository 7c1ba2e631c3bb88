package com.h43.jalrarix.ui.guardian

/**
 * The guardian profile screen's lazy values, by [kind]. Kind 25 was merged by R8 into
 * io.sentry.android.sqlite.DispatchLambda and moved here unchanged: the screen's account id
 * (GuardianProfileActivity.provide).
 */
class GuardianProfileProviders(val kind: Int, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            25 ->
                (payload as GuardianProfileActivity).provide()

            else -> throw IllegalArgumentException("No provider of kind $kind")
        }
    }
}

/**
 * The guardian profile view model's factory argument: [block]'s value paired with null, as the
 * other screens' view model creators (ResultWrapperLambda 13, 23) hand it to their factory.
 */
class GuardianProfileArguments(val id: Int, val block: () -> Any?) : () -> Any? {

    override fun invoke(): Any? = Pair(block(), null)
}
