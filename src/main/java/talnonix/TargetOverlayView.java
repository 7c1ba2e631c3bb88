/*
 * Shades the whole view, leaves a clear oval window sized to the view, and outlines it according
 * to a TargetQuality. onSizeChanged recomputes the window box. setTarget stores the quality and
 * requests a redraw. onDraw paints the shade, clears the oval, and strokes it with okPaint for
 * Good, badPaint for Bad, or no outline for None.
 */
package talnonix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;

import kotlin.ranges.RangesKt;

import resources.cache.UnreachableBranchException;

public final class TargetOverlayView extends View {
	public final Paint shadePaint;
	public final Paint holePaint;
	public final Paint okPaint;
	public final Paint badPaint;
	public TargetQuality target;
	/**
	 * Empty until the first onSizeChanged, so a draw before that clears nothing.
	 */
	public RectF targetBox;

	public TargetOverlayView(Context context) {
		super(context, null, 0);
		int paint = Color.parseColor("#85000000");
		Paint shadePaint = new Paint();
		Paint holePaint = new Paint();
		Paint okPaint = new Paint();
		Paint badPaint = new Paint();
		TargetQuality targetQuality = TargetQuality.None;
		RectF rectF = new RectF();
		this.shadePaint = shadePaint;
		this.holePaint = holePaint;
		this.okPaint = okPaint;
		this.badPaint = badPaint;
		this.target = targetQuality;
		this.targetBox = rectF;
		shadePaint.setColor(paint);
		shadePaint.setStyle(Paint.Style.FILL);
		holePaint.setColor(0);
		holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		holePaint.setAntiAlias(true);
		okPaint.setColor(-16711936);
		okPaint.setStyle(Paint.Style.STROKE);
		okPaint.setAntiAlias(true);
		okPaint.setStrokeWidth(8.0f);
		badPaint.setColor(-65536);
		badPaint.setStyle(Paint.Style.STROKE);
		badPaint.setAntiAlias(true);
		badPaint.setStrokeWidth(8.0f);
		setAlpha(1.0f);
		// An own off-screen layer keeps the clearing done by holePaint inside this view.
		setLayerType(1, null);
	}

	private Paint getTargetBorderPaint() {
		// Picks the paint by ordinal, so reordering TargetQuality changes which paint each value
		// gets. The throwing branch is reached only if constants are added.
		switch (this.target.ordinal()) {
			case 0:
				return this.okPaint;
			case 1:
				return this.badPaint;
			case 2:
				return null;
			default:
				throw new UnreachableBranchException(false);
		}
	}

	public final RectF getPotatoBox() {
		return this.targetBox;
	}

	public final TargetQuality getTarget() {
		return this.target;
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0.0f, 0.0f, (float)canvas.getWidth(), (float)canvas.getHeight(), this.shadePaint);
		RectF box = this.targetBox;
		canvas.drawOval(box.left, box.top, box.right, box.bottom, this.holePaint);
		Paint borderPaint = getTargetBorderPaint();
		if (borderPaint != null) {
			RectF rectF = this.targetBox;
			canvas.drawOval(rectF.left, rectF.top, rectF.right, rectF.bottom, borderPaint);
		}
	}

	/**
	 * Fits a box with a height-to-width ratio of 1.43 inside 95% of the width and 65% of the
	 * height, then centres it. For example, w=1000 and h=2000 give a height of min(1300,
	 * 950×1.43)=1300 and a width of min(950, 1300/1.43)≈909. That yields the box
	 * (45.5,350)-(954.5,1650).
	 */
	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float hfactor1 = 0.95f;
		float wfactor = (float)w * hfactor1;
		float calc2 = (float)h * 0.65f;
		float ratio = 1.43f;
		float constRatio = 1.43f;
		float lambda1 = RangesKt.coerceAtMost(calc2, wfactor * constRatio);
		float lambda2 = RangesKt.coerceAtMost(wfactor, calc2 / ratio);
		// Truncating to int can leave the box up to a pixel smaller than the exact fit.
		int calc1 = (int)lambda1;
		int calc4 = (int)lambda2;
		// Size takes width first, so the width limit comes before the height.
		Size calc = new Size(calc4, calc1);
		float paddingW = (float)(w - calc.getWidth()) / 2.0f;
		float paddingH = (float)(h - calc.getHeight()) / 2.0f;
		float potatoRight = paddingW + (float)calc.getWidth();
		float potatoBottom = paddingH + (float)calc.getHeight();
		RectF paintBox = new RectF(paddingW, paddingH, potatoRight, potatoBottom);
		this.targetBox = paintBox;
	}

	public final void setTarget(TargetQuality targetQuality) {
		this.target = targetQuality;
		// Safe to call off the UI thread, because the redraw is posted to it.
		postInvalidate();
	}
}
