/*
 * On each layout change it fits a Lottie animation to its view and positions a container beneath
 * it. Both steps read the composition's bounds, and each is skipped when the composition or its
 * bounds are missing. First the container's bottom margin is set from the animation's scaled
 * height. Then an image matrix scales the composition uniformly to the view's width, anchored at
 * the top left, so a composition taller than the view runs past the view's bottom.
 */
package achievement.ui;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import kotlin.math.MathKt;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity;

public final class UnlockedBadgeLayoutListener implements View.OnLayoutChangeListener {
    public final UnlockedBadgeEventActivity activity;
    /**
     * Binding that supplies both the animation view and the container whose margin is adjusted.
     */
    public final UnlockedBadgeEventBinding placeholder;

    public UnlockedBadgeLayoutListener(UnlockedBadgeEventActivity unlockedBadgeEventActivity, UnlockedBadgeEventBinding badgeDetailBinding) {
        this.activity = unlockedBadgeEventActivity;
        this.placeholder = badgeDetailBinding;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        UnlockedBadgeEventBinding badgeDetailBinding = this.placeholder;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) badgeDetailBinding.animationView;
        LottieComposition composition = lottieAnimationView.getComposition();
        Rect bounds;
        Number bottomMargin;
        if (composition != null && (bounds = composition.getBounds()) != null) {
            // Example: view width 500 with bounds 1000 by 2000 gives ratio 0.5, scaled height
            // 1000, and a margin of 160.
            float width = lottieAnimationView.getWidth();
            // 16% of the height the animation takes at the view's width
            bottomMargin = MathKt.roundToInt(width / ((float) bounds.width() / bounds.height()) * 0.16f);
        } else {
            bottomMargin = null;
        }
        if (bottomMargin != null) {
            int margin = bottomMargin.intValue();
            // The container's layout params must be MarginLayoutParams, or the cast fails.
            View container = (View) badgeDetailBinding.container;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            marginLayoutParams.bottomMargin = margin;
            container.setLayoutParams(marginLayoutParams);
        }
        LottieComposition composition2 = lottieAnimationView.getComposition();
        if (composition2 != null) {
            Rect rect = composition2.getBounds();
            if (rect != null) {
                int compositionWidth = rect.width();
                int compositionHeight = rect.height();
                // Built from the view's position in its parent, so its width and height equal the
                // view's size.
                Rect viewRect = new Rect(lottieAnimationView.getLeft(), lottieAnimationView.getTop(), lottieAnimationView.getRight(), lottieAnimationView.getBottom());
                int viewWidth = viewRect.width();
                int viewHeight = viewRect.height();
                float compositionRatio = (float) rect.width() / rect.height();
                float viewRatio = (float) viewRect.width() / viewRect.height();
                float targetWidth = viewWidth;
                float fittedHeight = targetWidth / compositionRatio;
                float targetHeight = viewHeight;
                float sourceHeight;
                // If the composition scaled to the view's width is taller than the view, the
                // target keeps the view's height, and the source takes only the composition height
                // that fills it at that same scale. Otherwise the whole composition maps to its
                // fitted height.
                if (fittedHeight > targetHeight) {
                    sourceHeight = compositionWidth / viewRatio;
                } else {
                    targetHeight = fittedHeight;
                    sourceHeight = compositionHeight;
                }
                RectF rectF = new RectF(0.0f, 0.0f, compositionWidth, sourceHeight);
                RectF rectF2 = new RectF(0.0f, 0.0f, targetWidth, targetHeight);
                Matrix matrix = new Matrix();
                // Both branches give the same scale, view width over composition width, on each
                // axis. Example: composition 1000 by 2000 in a 500 by 600 view gives a fitted
                // height of 1000, more than 600, so the source is 1000 by 1200, the target is 500
                // by 600, and the scale is 0.5 on both axes.
                matrix.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.FILL);
                lottieAnimationView.setImageMatrix(matrix);
            }
        }
    }
}
