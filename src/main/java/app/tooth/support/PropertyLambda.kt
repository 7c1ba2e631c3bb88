/*
 * Kind 0 maps a Patient to its profileId. Any other kind formats a Patient3 as "id:age", for
 * example "7:30".
 */
package app.tooth.support

import app.model.Patient
import app.model.Patient3

internal class PropertyLambda(private val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField val toBaseValue = PropertyLambda(0)
        @JvmField val toVersionLabel = PropertyLambda(1)
    }

    override fun invoke(it: Any?): Any? {
        return when(kind) {
            0 -> (it as Patient).profileId
            else -> (it as Patient3).run { "${id}:${age}" }
        }
    }
}
