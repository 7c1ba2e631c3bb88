package app.scan

/**
 * Kind 0 is the back action of the confirmation screen: [app.data.flow.PlayerViewModel.c], as on
 * the options dialog; any other kind returns the parent fragment.
 */
class ConfirmationAction(private val owner: ConfirmationFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                owner.viewModel.c()
                Unit
            }
            else -> owner.requireParentFragment()
        }
    }
}
