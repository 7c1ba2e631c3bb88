/*
 * caseIndex picks the behaviour. Case 0 does a linear key search that returns the matching index
 * or -1. Any other case checks an index and starts scrolling to it. The scroll launches
 * ScrollToItemJob and returns true at once without waiting for it.
 */
package lazylist

import kotlinx.coroutines.launch

class ItemIndexLambda(
    val owner: PatientPhoneInfo,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val itemProvider = owner.itemProviderLambda() as ApiMappersKt
                for (index in 0 until itemProvider.itemCount()) {
                    if (itemProvider.keyAt(index) == value) {
                        return index
                    }
                }
                -1
            }

            else -> {
                val index = (value as Number).toInt()

                val itemProvider = owner.itemProviderLambda() as ApiMappersKt
                // Example: with 5 items, index 5 fails the [0, 5) check and throws
                // IllegalArgumentException.
                require(index >= 0 && index < itemProvider.itemCount()) {
                    "Can't scroll to index $index, it is out of bounds [0, ${itemProvider.itemCount()})"
                }

                owner.coroutineScope().launch(
                    block = ScrollToItemJob(owner, index)
                )
                true
            }
        }
    }
}
