/*
 * Zero-argument callback that returns RippleDefaults.instance on every call.
 */
package app.ripple

class EmptyLambda : Function0<Any?> {

	override fun invoke(): Any? {
		return RippleDefaults.instance
	}

}
