/*
 * Text annotation laid out with a StaticLayout that is drawn translated to (originX, originY).
 * Each addPoint moves the origin and rebuilds the layout, and after 50 moves the annotation stops
 * being open; finish closes it and marks it finished. Only position, width limit, text, color,
 * size, move count and flags are parcelled, and typeface and alignment stay fixed defaults.
 */
package annotation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.creator.CreatorFactory;

public final class TextShape implements Annotation2 {
    public static final Typeface defaultTypeface = Typeface.SANS_SERIF;
    public static final Paint.Align defaultAlign = Paint.Align.CENTER;


    public float originX;
    public float originY;
    public final int maxWidth;
    public final TextPaint textPaint;
    public final String text;
    public boolean open;
    public boolean finished;
    public int moveCount;
    public StaticLayout layout;

    /**
     * The width is twice the distance from originX to the nearer of 0 and maxWidth. maxWidth 1000
     * and originX 300 give 2 * min(300, 700) = 600, and an origin at or beyond either edge gives
     * width 0.
     */
    public final StaticLayout buildLayout() {
        var textLength = text.length();
        var fromX = Math.max((int) originX, 0);
        var availableSpace = Math.max(this.maxWidth - fromX, 0);
        availableSpace = Math.min(fromX, availableSpace);
        availableSpace *= 2; //centering

        return StaticLayout.Builder
                .obtain(text, 0, textLength, textPaint, availableSpace)
                .build();
    }

    public TextShape(
            float originX,
            float originY,
            int maxWidth,
            String text,
            int textColor,
            float textSize
    ) {
        this.originX = originX;
        this.originY = originY;
        this.maxWidth = maxWidth;
        this.text = text;
        this.open = true;

        var textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(defaultTypeface);
        textPaint.setTextAlign(defaultAlign);
        this.textPaint = textPaint;

        // Building the layout here means draw always has one.
        this.layout = buildLayout();
    }

    @Override
    public final boolean isOpen() {
        return open;
    }

    @Override
    public final void addPoint(float x, float y) {
        originX = x;
        originY = y;
        layout = buildLayout();
        // The 51st move closes the annotation, though that move itself is still applied.
        if (++moveCount > 50)
            open = false;
    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    @Override
    public final void finish() {
        this.open = false;
        this.finished = true;
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and restore keep the translation from affecting shapes drawn after this one.
        canvas.save();
        canvas.translate(originX, originY);
        layout.draw(canvas);
        canvas.restore();
    }


    public static final Parcelable.Creator<TextShape> CREATOR = new CreatorFactory(23);


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(originX);
        dest.writeFloat(originY);
        dest.writeInt(maxWidth);
        dest.writeString(text);
        dest.writeInt(textPaint.getColor());
        dest.writeFloat(textPaint.getTextSize());
        dest.writeInt(moveCount);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeByte((byte) (finished ? 1 : 0));
    }
}
