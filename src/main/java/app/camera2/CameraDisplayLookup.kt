/*
 * Case 0 yields the display id of the fragment's view, or null when the view or its display is
 * missing; other cases build an OrientationHandler that uses a case-0 lookup.
 */
package app.camera2

import camera.OrientationHandler

class CameraDisplayLookup(
    private val fragment: CameraFragment<*, *, *>,
    private val caseIndex: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> (fragment.view?.display ?: return null)
                .displayId
            else -> OrientationHandler(
                fragment.getController(),
                fragment.requireContext(),
                CameraDisplayLookup(fragment, 0)
            )
        }
    }
}
