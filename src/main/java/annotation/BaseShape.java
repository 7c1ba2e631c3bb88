/*
 * Common base for path-based annotations: each shape is itself an android Path that starts at
 * (startX, startY) and draws itself with its own anti-aliased Paint. Subclasses extend the path in
 * addPoint, and finish stops it taking points and marks it finished. Parcelling writes the start
 * point, color, stroke width, style name, point count and the two flags, and the Parcel
 * constructor reads them back in that order. Subclasses therefore append their own data after
 * calling super.writeToParcel.
 */
package annotation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;

public abstract class BaseShape extends Path implements Annotation2 {
    public static final Paint.Cap defaultCap = Paint.Cap.ROUND;
    public static final Paint.Join defaultJoin = Paint.Join.MITER;
    public static final Direction defaultDirection = Direction.CCW;

    public final float startX;
    public final float startY;
    public final Direction direction;
    public final Paint paint;
    public boolean open = true;
    public boolean finished;
    public int pointCount;

    public BaseShape(float startX, float startY, int color, float strokeWidth, Paint.Style paintStyle) {
        super();

        this.startX = startX;
        this.startY = startY;
        this.direction = defaultDirection;

        var paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(defaultCap);
        paint.setStrokeJoin(defaultJoin);
        this.paint = paint;

        // Starting the path here makes a subclass's first lineTo run from the start point.
        super.moveTo(startX, startY);
    }

    public BaseShape(Parcel in) {
        this(
                in.readFloat(),
                in.readFloat(),
                in.readInt(),
                in.readFloat(),
                Paint.Style.valueOf(in.readString())
        );
        // The counter and flags are restored after the main constructor, which has set open to
        // true.
        this.pointCount = in.readInt();
        this.open = in.readByte() != 0;
        this.finished = in.readByte() != 0;
    }

    @Override
    public final boolean isOpen() {
        return this.open;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawPath(this, this.paint);
    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    @Override
    public final void finish() {
        open = false;
        finished = true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(startX);
        dest.writeFloat(startY);
        dest.writeInt(paint.getColor());
        dest.writeFloat(paint.getStrokeWidth());
        dest.writeString(paint.getStyle().name());
        dest.writeInt(pointCount);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeByte((byte) (finished ? 1 : 0));
    }
}
