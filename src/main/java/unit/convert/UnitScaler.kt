/*
 * Combines FragmentContainer.value with the argument's value via TextUnitMath.combine, wrapping
 * the result in a new TextUnit.
 */
package unit.convert

import app.graphics.TextUnit
import app.graphics.TextUnitMath
import kotlin.jvm.internal.Lambda

internal object UnitScaler : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return TextUnit(TextUnitMath.combine(FragmentContainer.value, (p1 as TextUnit).value))
    }
}
