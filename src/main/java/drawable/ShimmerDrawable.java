/*
 * Paints an animated shimmer over its bounds from a FragmentContainer config. onBoundsChange
 * records the size, calls updateShader to build a linear or radial gradient into the shared Paint,
 * then starts the animator once every start condition holds. Each draw reads the animator's
 * fraction, computes a translation along the configured direction, combines it with a rotation by
 * the tilt angle into the shader's local matrix, and fills the rectangle. Config and animator are
 * public fields set from outside; config must be set before bounds change for a shader to exist.
 */
package drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.util3.CommonUtils;

import callbacks.DrawableCallback;

public final class ShimmerDrawable extends Drawable {
    /**
     * Optional; when null, draw treats the fraction as 0, so the band stays at its starting
     * offset.
     */
    public ValueAnimator animator;
    public FragmentContainer config;
    public final DrawableCallback callback = new DrawableCallback(4, this);
    public final Paint paint = new Paint();
    /**
     * The bounds size moved to the origin, set in onBoundsChange and used by draw for both the
     * rectangle and the rotation centre.
     */
    public final Rect bounds = new Rect();
    /**
     * Reused on every draw to avoid allocating a new matrix per frame.
     */
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    /**
     * Starts the animator only if it exists and is not already started, config is set with
     * autoStart true, and a view callback is attached. A drawable not yet attached to a view
     * therefore does not animate.
     */
    public final void startAnimatorIfReady() {
        FragmentContainer fragmentContainer;
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 == null || valueAnimator2.isStarted() || (fragmentContainer = this.config) == null || !fragmentContainer.autoStart || getCallback() == null) {
            return;
        }
        this.animator.start();
    }

    /**
     * Gradient size comes from fixedWidth and fixedHeight when they are positive, and otherwise
     * from the ratio times the bounds. For example, with bounds 200x100, fixedWidth 0 and
     * widthRatio 1.5, the width is 300.
     */
    public final void updateShader() {
        FragmentContainer fragmentContainer;
        Rect bounds = getBounds();
        int iWidth = bounds.width();
        int iHeight = bounds.height();
        // Empty bounds or a missing config leave the previous shader in place; draw returns early
        // while the paint has no shader.
        if (iWidth == 0 || iHeight == 0 || (fragmentContainer = this.config) == null) {
            return;
        }
        int i = fragmentContainer.fixedWidth;
        if (i <= 0) {
            i = Math.round(fragmentContainer.widthRatio * iWidth);
        }
        FragmentContainer fragmentContainer3 = this.config;
        int i2 = fragmentContainer3.fixedHeight;
        if (i2 <= 0) {
            i2 = Math.round(fragmentContainer3.heightRatio * iHeight);
        }
        FragmentContainer fragmentContainer4 = this.config;
        Shader shader;
        // Directions 1 and 3 get a vertical gradient from (0,0) to (0,height); every other
        // direction gets a horizontal one to (width,0).
        if (fragmentContainer4.shape != 1) {
            int i3 = fragmentContainer4.direction;
            boolean z = i3 == 1 || i3 == 3;
            float f = z ? 0.0f : i;
            float f2 = z ? i2 : 0.0f;
            FragmentContainer fragmentContainer5 = this.config;
            shader = new LinearGradient(0.0f, 0.0f, f, f2, fragmentContainer5.colors, fragmentContainer5.positions, Shader.TileMode.CLAMP);
        } else {
            FragmentContainer fragmentContainer5 = this.config;
            // The radial gradient is centred in the gradient box with radius max(w,h)/√2. For a
            // 300x100 box, that is about 212.1.
            shader = new RadialGradient(i / 2.0f, i2 / 2.0f, (float) (Math.max(i, i2) / Math.sqrt(2.0d)), fragmentContainer5.colors, fragmentContainer5.positions, Shader.TileMode.CLAMP);
        }
        this.paint.setShader(shader);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        float fD;
        if (this.config == null) {
            return;
        }
        Paint paint = this.paint;
        if (paint.getShader() == null) {
            return;
        }
        // Extends the travel distance by the tilt so the rotated band fully leaves the rectangle.
        // For example, at 20° (tan ≈ 0.364) with 200x100 bounds, the vertical travel is
        // 0.364*200+100 ≈ 172.8 and the horizontal travel is 100*0.364+200 ≈ 236.4.
        float fTan = (float) Math.tan(Math.toRadians(this.config.tilt));
        Rect rect = this.bounds;
        float fHeight = (fTan * rect.width()) + rect.height();
        float fHeight2 = (rect.height() * fTan) + rect.width();
        ValueAnimator valueAnimator = this.animator;
        float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
        int i = this.config.direction;
        // Directions 1 and 3 move the band only vertically, with opposite argument signs; 2 and
        // any other value move it only horizontally, again with opposite signs.
        if (i == 1) {
            fD = CommonUtils.scaleAndOffset(fHeight, -fHeight, animatedFraction, -fHeight);
            fHeight2 = 0.0f;
        } else if (i == 2) {
            float fScaleAndOffset = CommonUtils.scaleAndOffset(-fHeight2, fHeight2, animatedFraction, fHeight2);
            fD = 0.0f;
            fHeight2 = fScaleAndOffset;
        } else if (i == 3) {
            fD = CommonUtils.scaleAndOffset(-fHeight, fHeight, animatedFraction, fHeight);
            fHeight2 = 0.0f;
        } else {
            fHeight2 = CommonUtils.scaleAndOffset(fHeight2, -fHeight2, animatedFraction, -fHeight2);
            fD = 0.0f;
        }
        Matrix matrix = this.matrix;
        matrix.reset();
        // The rotation is set about the rectangle's centre first, and the translation is applied
        // after it, so the sweep offset is added to the rotated gradient.
        matrix.setRotate(this.config.tilt, rect.width() / 2.0f, rect.height() / 2.0f);
        matrix.postTranslate(fHeight2, fD);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(rect, paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        FragmentContainer fragmentContainer = this.config;
        if (fragmentContainer == null || (!fragmentContainer.hasTransparency && !fragmentContainer.alphaShimmer)) {
            return -1;
        }
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int iWidth = rect.width();
        int iHeight = rect.height();
        this.bounds.set(0, 0, iWidth, iHeight);
        updateShader();
        startAnimatorIfReady();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
