package app.scan

import app.scan.screen.TaggedActionScreen

/**
 * Kind 0 switches the screen state to [TaggedActionScreen]; any other kind returns the parent fragment.
 */
class EventSenderLambda(owner: ControlsFragment, private val kind: Int) : () -> Any {
    private val owner = owner

    public override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val item = owner.viewModel
                // Assigning the value emits TaggedActionScreen to every collector of stateFlow,
                // unless it already equals the current value.
                item.stateFlow.value = TaggedActionScreen
                Unit
            }
            else -> owner.requireParentFragment()
        }
    }
}
