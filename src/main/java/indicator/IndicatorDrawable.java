/*
 * Draws a circular progress indicator made of colored segments over a track, or a tinted static
 * drawable when a scaleProvider exists, the system animator duration scale is 0 and
 * fallbackDrawable is set. changeVisible and draw both read that setting; draw hands each arc to
 * the CircularDrawingDelegate, while visibility changes cancel or start the animator held by
 * indicatorState. drawingDelegate and indicatorState must be assigned before drawing, since draw
 * dereferences both.
 */
package indicator;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import animation.FieldHelper;
import app.util3.ColorAndMacUtils;
import graphics.DrawableHelper;
import progress.ProgressState;

import java.util.ArrayList;

public final class IndicatorDrawable extends BaseIndicatorDrawable {
    public DrawingDelegate drawingDelegate;
    public ProgressState indicatorState;
    public Drawable fallbackDrawable;

    @Override
    public final boolean changeVisible(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.changeVisible(visible, restart, animate);
        // With animations turned off in the system settings the static drawable is used instead
        if (scaleProvider != null && Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f && fallbackDrawable != null) {
            return fallbackDrawable.setVisible(visible, restart);
        }
        // When not running, the state's animator is cancelled; indicatorState must be an
        // AnimatorHolder or the cast fails.
        if (!isRunning()) {
            Animator animator = ((AnimatorHolder) indicatorState).animator;
            if (animator != null) {
                animator.cancel();
            }
        }
        // The animator is started only when the drawable becomes visible with animation requested.
        if (visible && animate) {
            indicatorState.startAnimator();
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean animateProgress;
        Rect tempRect = new Rect();
        // Nothing is drawn for empty bounds, an invisible drawable or an empty clip, since
        // getClipBounds returns false then.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(tempRect)) {
            if (scaleProvider != null && Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
                animateProgress = true;
            } else {
                animateProgress = false;
            }
            IndicatorConfig indicatorConfig = baseConfig;
            if (animateProgress && fallbackDrawable != null) {
                fallbackDrawable.setBounds(getBounds());
                // The fallback is tinted with the first configured indicator color.
                DrawableHelper.setTint(fallbackDrawable, indicatorConfig.indicatorColors[0]);
                fallbackDrawable.draw(canvas);
                return;
            }
            canvas.save();
            DrawingDelegate delegate = drawingDelegate;
            Rect bounds = getBounds();
            float fraction = getVisibilityFraction();
            boolean hiding = true;
            // showing and hiding report whether the show or hide animator is running right now, so
            // the delegate can adjust the canvas mid-transition.
            boolean showing = (this.showAnimator == null || !this.showAnimator.isRunning()) ? false : true;
            if (this.hideAnimator == null || !this.hideAnimator.isRunning()) {
                hiding = false;
            }
            delegate.adjustCanvas(canvas, bounds, fraction, showing, hiding);
            CircularDrawingDelegate circularDrawingDelegate = (CircularDrawingDelegate) delegate;
            int trackColor = indicatorConfig.trackColor;
            int gapSize = indicatorConfig.gapSize;
            int trackAlpha = this.totalAlpha;
            Paint paint = this.paint;
            // Without a gap the whole circle, 0 to 1, is drawn as one track at the drawable's
            // alpha, and segments are painted over it.
            if (gapSize == 0) {
                circularDrawingDelegate.drawSegment(canvas, paint, 0.0f, 1.0f, ColorAndMacUtils.applyAlpha(trackColor, trackAlpha), 0, 0);
            } else {
                // Track piece from the end of the last segment round to the start of the first one
                Segment firstSegment = (Segment) ((ArrayList) indicatorState.segments).get(0);
                Segment lastSegment = (Segment) FieldHelper.elementFromEnd(1, (ArrayList) indicatorState.segments);
                float firstStart = firstSegment.startFraction;
                // Adding 1 carries the piece past the top of the circle: with the last segment
                // ending at 0.8 and the first starting at 0.1, it runs from 0.8 to 1.1. segments
                // must not be empty here, or get(0) throws.
                float wrappedEnd = firstStart + 1.0f;
                float lastEnd = lastSegment.endFraction;
                circularDrawingDelegate.drawSegment(canvas, paint, lastEnd, wrappedEnd, ColorAndMacUtils.applyAlpha(trackColor, 0), gapSize, gapSize);
                // From here on, every track piece between segments is also drawn with an alpha
                // argument of 0.
                trackAlpha = 0;
            }
            for (int index = 0; index < ((ArrayList) indicatorState.segments).size(); index++) {
                Segment segment = (Segment) ((ArrayList) indicatorState.segments).get(index);
                int alpha = ColorAndMacUtils.applyAlpha(segment.color, this.totalAlpha);
                circularDrawingDelegate.drawSegment(canvas, paint, segment.startFraction, segment.endFraction, alpha, 0, 0);
                // Track pieces fill the space between consecutive segments; a negative gapSize
                // skips them, although the wrap piece above was still drawn.
                if (index > 0 && gapSize > 0) {
                    Segment previous = (Segment) ((ArrayList) indicatorState.segments).get(index - 1);
                    circularDrawingDelegate.drawSegment(canvas, paint, previous.endFraction, segment.startFraction, ColorAndMacUtils.applyAlpha(trackColor, trackAlpha), gapSize, gapSize);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Width and height both come from the delegate's preferred size, so the drawable is square.
     */
    @Override
    public final int getIntrinsicHeight() {
        return ((CircularDrawingDelegate) drawingDelegate).getPreferredSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        return ((CircularDrawingDelegate) drawingDelegate).getPreferredSize();
    }

    public IndicatorDrawable(Context context, IndicatorConfig config) {
        super(context, config);
    }
}
