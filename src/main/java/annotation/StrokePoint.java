/*
 * A shape that keeps only its latest point. Each addPoint call counts the point and overwrites
 * lastPoint, reusing the PointF once it exists, and the parcel form appends lastPoint after the
 * base shape's data.
 */
package annotation;

import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Parcel;

public class StrokePoint extends BaseShape {

    public static final TextShapeCreator CREATOR = new TextShapeCreator();

    public PointF lastPoint;

    public StrokePoint(float left, float top, int color, float strokeWidth, Paint.Style style) {
        super(left, top, color, strokeWidth, style);
    }

    public StrokePoint(Parcel in) {
        super(in);
    }

    @Override
    public void addPoint(float x, float y) {
        pointCount++;
        // The flag is cleared once the count passes 50, so on the 51st call, and the point is
        // still stored.
        if (pointCount > 50) {
            open = false;
        }
        if (lastPoint != null) {
            lastPoint.set(x, y);
        } else {
            lastPoint = new PointF(x, y);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.lastPoint, i);
    }
}
