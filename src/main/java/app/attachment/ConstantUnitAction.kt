/*
 * A function object whose invoke has no effect for any index, including values outside 0 to 3; the
 * companion shares four instances for indexes 0 to 3.
 */
package app.attachment

class ConstantUnitAction(val index: Int) : () -> Unit
{
	override fun invoke()
	{
		when (index) {
			0 -> {}
			1 -> {}
			2 -> {}
			3 -> {}
		}
	}

	companion object
	{
		@JvmField val FIRST = ConstantUnitAction(0)
		@JvmField val SECOND = ConstantUnitAction(1)
		@JvmField val THIRD = ConstantUnitAction(2)
		@JvmField val FOURTH = ConstantUnitAction(3)
	}
}
