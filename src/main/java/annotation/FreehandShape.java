/*
 * Freehand stroke: every added point is appended to the path as a straight segment and kept in the
 * points list, and that list is what gets parcelled. Reading from a parcel replays the stored
 * points through addPoint, so the path is rebuilt rather than stored.
 */
package annotation;

import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FreehandShape extends BaseShape {
    public final ArrayList<PointF> points = new ArrayList<>();

    public FreehandShape(float x, float y, float strokeWidth, int color) {
        super(x, y, color, strokeWidth, Paint.Style.STROKE);
    }

    public FreehandShape(Parcel in) {
        super(in);
        var parcelArray = Build.VERSION.SDK_INT >= 33
                ? (Parcelable[]) in.readParcelableArray(
                        PointF.class.getClassLoader(), PointF.class)
                : in.readParcelableArray(PointF.class.getClassLoader());
        if (parcelArray != null) {
            for (Parcelable each : parcelArray) {
                if (each instanceof PointF) {
                    PointF annotationPoint = (PointF) each;
                    this.addPoint(annotationPoint.x, annotationPoint.y);
                }
            }
        }
    }

    @Override
    public final void addPoint(float x, float y) {
        // Pre-increment: with 50 points already counted, the 51st makes the count 51 and closes
        // the shape, yet that point is still drawn and stored.
        if (++this.pointCount > 50)
            this.open = false;
        this.lineTo(x, y);
        this.points.add(new PointF(x, y));
    }

    public static final FreehandShapeCreator CREATOR = new FreehandShapeCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        //super, then inner
        super.writeToParcel(dest, flags);

        // Only the raw points follow the base fields, and the Parcel constructor reads them at
        // this position.
        dest.writeParcelableArray(
                this.points.toArray(new PointF[0]), flags);
    }
}
