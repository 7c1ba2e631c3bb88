/*
 * Per fixed kind, this returns either a value the fragment needs or the result of a side effect on
 * it: a video preview adapter, a back press, a close or reload event, or the launch arguments.
 */
package app.multiplex

import app.events.CloseEvent
import app.events.ReloadEvent
import app.video.VideoPreviewAdapter

class ScanDetailSupplier(
    private val fragment: ScanDetailFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> VideoPreviewAdapter(fragment.onRetryAction)
            1 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                // The side-effect kinds return Unit so that the function can still yield Any.
                Unit
            }

            2 -> {
                fragment.viewModel.onEvent(CloseEvent)
                Unit
            }

            3 -> {
                fragment.viewModel.onEvent(ReloadEvent)
                Unit
            }

            else -> {
                val photosetId = fragment.arguments?.getString("PHOTOSET_ID")
                // Missing arguments or a missing id fail with an IllegalArgumentException, while
                // an absent LAUNCH_SCAN yields false.
                requireNotNull(photosetId) { "photosetId is required" }
                Pair(
                    photosetId,
                    fragment.arguments
                        ?.getBoolean("LAUNCH_SCAN", false)
                        ?: false,
                )
            }
        }
}
