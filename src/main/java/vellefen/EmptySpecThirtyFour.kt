/*
 * Declares EmptySpecThirtyFour, an internal SpecBase<Any> subclass adding no members.
 */
package vellefen

import spec.SpecBase

internal class EmptySpecThirtyFour : SpecBase<Any>()
