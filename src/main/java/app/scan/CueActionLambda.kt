/*
 * Function object whose id picks the action: 0 calls the fragment view model's c() and returns
 * Unit, while any other id returns the required parent fragment.
 */
package app.scan

class CueActionLambda(
    val fragment: ConfirmationFragment,
    val id: Int
) : () -> Any {
    override operator fun invoke(): Any {
        return when (id) {
            0 -> {
                fragment.viewModel.c()
                Unit
            }

            else -> fragment.requireParentFragment()
        }
    }
}
