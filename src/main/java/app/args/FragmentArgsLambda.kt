package app.args

import androidx.fragment.app.Fragment

/**
 * The argument a fragment's view model factory is given. Kind 2 pairs the patient of the
 * fragment's arguments with no extra value (the form the view model binders unpack).
 */
class FragmentArgsLambda(private val kind: Int, private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> Pair(BundleArgs.get(fragment.requireArguments()), null)
        else -> throw IllegalArgumentException("FragmentArgsLambda kind $kind")
    }
}
