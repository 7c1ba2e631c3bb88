/*
 * Parcel creator that yields StrokePoint objects. It reads a StrokePoint from the parcel, then an
 * optional PointF, and when a PointF is present it adds it as a point.
 */
package annotation;

import android.graphics.PointF;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public final class TextShapeCreator implements Parcelable.Creator {
    @SuppressWarnings("deprecation")
    @Override
    public final StrokePoint createFromParcel(Parcel in) {
        var point = new StrokePoint(in);
        ClassLoader classLoader = PointF.class.getClassLoader();
        Parcelable parcelable;
        // API 34 and later check the class in the typed overload; earlier releases read untyped
        // and throw BadParcelableException here when the value is not a PointF.
        if (Build.VERSION.SDK_INT >= 34) {
            parcelable = in.readParcelable(classLoader, PointF.class);
        } else {
            parcelable = in.readParcelable(classLoader);
            if (parcelable != null && !PointF.class.isInstance(parcelable)) {
                throw new BadParcelableException("Parcelable " + String.valueOf(parcelable.getClass())
                        + " is not a subclass of required class " + PointF.class.getName()
                        + " provided in the parameter");
            }
        }
        var vectorPoint = (PointF) parcelable;

        if (vectorPoint != null)
            point.addPoint(vectorPoint.x, vectorPoint.y);
        return point;
    }

    @Override
    public final StrokePoint[] newArray(int size) {
        return new StrokePoint[size];
    }
}
