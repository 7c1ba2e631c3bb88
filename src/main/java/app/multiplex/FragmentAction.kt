/*
 * Acts on a PhotosetFragment as a no-argument callback: kind 0 triggers the activity's back
 * handling, and any other kind returns the fragment's arguments as a Pair of id and scan flag.
 */
package app.multiplex

class FragmentAction(
    private val fragment: PhotosetFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val f = fragment
        when (kind) {
            0 -> {
                f.requireActivity().onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> {
                PhotosetFragment.NONE
                val photosetId = f.arguments?.getString("PHOTOSET_ID")
                // A missing id, or a missing arguments bundle, fails here rather than producing a
                // partial Pair.
                if (photosetId == null) {
                    throw IllegalArgumentException("photosetId is required")
                }
                val launchScan = f.arguments?.getBoolean("LAUNCH_SCAN", false) ?: false
                return Pair(photosetId, launchScan)
            }
        }
    }
}
