/*
 * Image view that shows a bitmap and paints the retractor detection result over it. setRect stores
 * a RetractorResult and requests a redraw. onDraw then handles each result type. With no retractor
 * found, it shades the view around a rounded guide cut-out. With a found retractor, it draws the
 * position scaled to the view as a translucent fill and then an opaque outline, and adds the guide
 * overlay when the result has flags.
 */
package talnonix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class RetractorView extends AppCompatImageView {
	/**
	 * While null, only the image is drawn.
	 */
	public RetractorResult rect;
	public final boolean compact;
	public Bitmap debugBitmap;
	public final Paint fillPaint;
	public final Paint borderPaint;
	public final Paint maskPaint;
	public final Paint shadePaint;

	public RetractorView(Context context, boolean compact) {
		super(context, null, 0);
		this.compact = compact;
		this.fillPaint = new Paint();
		Paint paint = new Paint();
		this.borderPaint = new Paint();
		Paint paint2 = new Paint();
		this.maskPaint = new Paint();
		this.shadePaint = new Paint();
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		setAlpha(1.0f);
		this.fillPaint.setColor(-16711936);
		this.fillPaint.setTextSize(70.0f);
		paint.setColor(-1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8.0f);
		paint2.setColor(-1);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(8.0f);
		this.borderPaint.setColor(-1);
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.borderPaint.setStrokeWidth(4.0f);
		this.maskPaint.setColor(0);
		// SRC_OUT with a transparent colour clears the pixels under the shape, cutting a hole
		// through the shade drawn before it.
		this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		this.maskPaint.setAntiAlias(true);
		// Gives the view its own off-screen layer, so the mask clears only what this view has
		// drawn.
		setLayerType(1, null);
		int shadeColor = Color.parseColor("#85000000");
		this.shadePaint.setColor(shadeColor);
		this.shadePaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Converts result coordinates to canvas pixels and draws with fillPaint in whatever style the
	 * caller set. The corner radius is half the scaled small diagonal, always scaled by width. For
	 * example, smallDiag 40 at scaleW 2 gives radius 40.
	 */
	public final void drawRetractor(RetractorPosition rect, Canvas canvas, float scaleW, float scaleH) {
		float left = rect.left * scaleW;
		float top = rect.top * scaleH;
		float right = rect.right * scaleW;
		float bottom = rect.bottom * scaleH;
		float f3 = rect.smallDiag * scaleW * 1.0f;
		float radius = Math.abs(f3) / 2.0f;
		canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.fillPaint);
	}

	/**
	 * Shades the whole canvas, then clears a centred rounded box and strokes its border. The box
	 * is 40% of the width wide, and 50% (compact) or 30% of the height tall. For example, a
	 * non-compact 1000×2000 canvas gives the hole (300,700)-(700,1300). The corner radius is half
	 * the canvas height, which is larger than the box.
	 */
	public final void drawOverlay(Canvas canvas) {
		float radius;
		int val = canvas.getHeight();
		val = Math.abs(val);
		float size = (float) val;
		float radius2 = size / 2.0f;
		canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), this.shadePaint);
		boolean compact = this.compact;
		if (compact) {
			radius = 0.25f;
		} else {
			radius = 0.15f;
		}
		// The half width is an integer division, so an odd width shifts the box by half a pixel.
		float left = ((float) (canvas.getWidth() / 2)) - (((float) canvas.getWidth()) * 0.2f);
		float f5 = ((float) (canvas.getHeight() / 2)) - (((float) canvas.getHeight()) * radius);
		float right = (((float) (canvas.getWidth() / 2)) + (((float) canvas.getWidth()) * 0.2f));
		float bottom = (((float) (canvas.getHeight() / 2)) + (((float) canvas.getHeight()) * radius));
		canvas.drawRoundRect(left, f5, right, bottom, radius2, radius2, this.maskPaint);
		canvas.drawRoundRect(left, f5, right, bottom, radius2, radius2, this.borderPaint);
	}

	public final Bitmap getDebugBitmap() {
		return this.debugBitmap;
	}

	public final RetractorResult getRect() {
		return this.rect;
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		RetractorResult rect = this.rect;
		if (rect != null) {
			if (rect instanceof NoRetractorState) {
				drawOverlay(canvas);
			} else if (rect instanceof RetractorFound) {
				RetractorFound found = (RetractorFound) rect;
				// A result with no flags gets one colour and no overlay. Any flag switches to the
				// other colour and adds the overlay beneath the shape.
				int color = found.getFlags().isEmpty() ? -16711936 : -65536;
				if (!found.getFlags().isEmpty()) {
					drawOverlay(canvas);
				}
				Paint fillPaint = this.fillPaint;
				fillPaint.setColor(color);
				canvas.save();
				float scaleW = canvas.getWidth() / found.getSize().getWidth();
				float scaleH = canvas.getHeight() / found.getSize().getHeight();
				// Half of the overflow when the result is scaled by width alone. It feeds only the
				// rotation pivot.
				float newHeight = found.getSize().getHeight() * scaleW - canvas.getHeight();
				float resultXPad = newHeight / 2.0f;
				RetractorPosition computedRect = found.getRetractorPosition();
				// the rotation center and angle of a retractor position are always zero
				float cX = 0.0f * scaleW;
				float cY = cX - resultXPad;
				// A zero angle leaves the canvas as it was, but save and restore still bracket the
				// drawing.
				canvas.rotate(0.0f, cX, cY);
				// Fill pass at alpha 100, then a stroke pass at full alpha over the same shape.
				fillPaint.setStyle(Paint.Style.FILL);
				fillPaint.setAlpha(100);
				drawRetractor(computedRect, canvas, scaleW, scaleH);
				fillPaint.setStrokeWidth(8.0f);
				fillPaint.setStyle(Paint.Style.STROKE);
				fillPaint.setAlpha(255);
				drawRetractor(computedRect, canvas, scaleW, scaleH);
				// fillPaint keeps the stroke style and alpha set here until the next draw sets
				// them again.
				canvas.restore();
			}
		}
	}

	public final void setDebugBitmap(Bitmap bitmap) {
		this.debugBitmap = bitmap;
		// The bitmap is shown on the UI thread.
		post(() -> setImageBitmap(bitmap));
	}

	public final void setRect(RetractorResult retractorResult) {
		this.rect = retractorResult;
		// Safe to call off the UI thread, because the redraw is posted to it.
		postInvalidate();
	}
}
