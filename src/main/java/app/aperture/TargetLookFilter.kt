package app.aperture

/**
 * Picks the animated target look (TargetIndexEffect) of one target, so that a fixed look set on
 * that target (ArSceneFragment.syncTargets) is not faded over again.
 */
class TargetLookFilter(private val targetIndex: Int) : (Any?) -> Boolean {
    override fun invoke(animator: Any?): Boolean =
        animator is TargetIndexEffect && animator.targetIndex == targetIndex
}
