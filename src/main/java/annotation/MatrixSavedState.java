/*
 * Carries a view's nine matrix values through a Parcel together with the superclass's saved state.
 * The parcel constructor reads the super state and then nine floats, and writeToParcel writes the
 * super state followed by the array when it is set.
 */
package annotation;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreatorFactory;

import androidx.customview.view.AbsSavedState;

public final class MatrixSavedState extends AbsSavedState {

    public static final Parcelable.ClassLoaderCreator<MatrixSavedState> CREATOR = new ParcelableCreatorFactory(9);

    public float[] matrixValues;

    public MatrixSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The array is sized to nine, the number of values in a 3x3 Matrix, so readFloatArray
        // fills it in place.
        float[] matrixValues = new float[9];
        source.readFloatArray(matrixValues);
        this.matrixValues = matrixValues;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);
        float[] fArr = this.matrixValues;
        if (fArr != null) {
            out.writeFloatArray(fArr);
        }
    }

    public MatrixSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
