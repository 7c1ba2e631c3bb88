/*
 * A ValueAnimator subclass that adds no members of its own.
 */
package achievement.ui;

import android.animation.ValueAnimator;

public final class ProgressValueAnimator extends ValueAnimator {}
