/*
 * caseIndex picks what to read from owner.state. Case 0 gives viewport size minus padding as a
 * Float, case 1 the scroll position, and any other case the maximum scroll position.
 */
package lazylist

class ViewportSizeLambda(
    val owner: PatientPhoneInfo,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> (owner.state.viewportSize() - owner.state.viewportPadding()).toFloat()
            1 -> owner.state.scrollPosition()
            else -> owner.state.maxScrollPosition()
        }
    }
}
