package app.scan

/**
 * Kind 0 calls [app.data.flow.PlayerViewModel.c], the back action; any other kind returns the parent fragment.
 */
class ViewModelInvoker(owner: OptionsFragment, private val kind: Int) : () -> Any {
    private val owner = owner

    public override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The result of c is discarded, and kind 0 always returns Unit.
                owner.viewModel.c()
                Unit
            }
            else -> owner.requireParentFragment()
        }
    }
}
