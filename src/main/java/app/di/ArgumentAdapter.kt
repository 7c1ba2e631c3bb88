/*
 * Lets a two-argument function be called as a three-argument one. p1 is cast to Application, p2
 * becomes a PatientIdentity or an Int depending on AddressNumpad, and p3 is never read. The result
 * must be a ViewModel or the cast throws.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import app.model.PatientIdentity
import kotlin.jvm.internal.Lambda

// Adapts a two-argument view model constructor to a three-argument factory.
class ArgumentAdapter(equals: Function<*>, @JvmField val AddressNumpad: Int) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val constructor: (Any?, Any?) -> Any? = (equals as (Any?, Any?) -> Any?)

    /**
     * Values 0 to 2 pass a PatientIdentity. Any other value passes a Number truncated to Int, so
     * 7.9 becomes 7.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (AddressNumpad) {
        0 -> constructor.invoke((p1 as Application), (p2 as PatientIdentity)) as ViewModel
        1 -> constructor.invoke((p1 as Application), (p2 as PatientIdentity)) as ViewModel
        2 -> constructor.invoke((p1 as Application), (p2 as PatientIdentity)) as ViewModel
        3 -> constructor.invoke((p1 as Application), (p2 as Number).toInt()) as ViewModel
        4 -> constructor.invoke((p1 as Application), (p2 as Number).toInt()) as ViewModel
        else -> constructor.invoke((p1 as Application), (p2 as Number).toInt()) as ViewModel
    }
}
