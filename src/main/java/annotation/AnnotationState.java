/*
 * Saved view state for the annotation editor: on top of the superclass state it carries the edit
 * mode, the shape tool, the color, the list of annotations and an index through a Parcel. The
 * Parcel constructor reads the fields in the order writeToParcel writes them: super state, mode,
 * tool, color, annotation array, index. Any new field must go at the same position in both
 * methods.
 */
package annotation;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import androidx.customview.view.AbsSavedState;

import app.parcel.ParcelableCreatorFactory;

public final class AnnotationState extends AbsSavedState {

    public List<Annotation2> shapes;
    public EditMode mode;
    public ShapeTool tool;
    public Integer color;
    public Integer index;

    public AnnotationState(Parcel p, ClassLoader classLoader) {
        super(p, classLoader);
        // Enum values travel as their name() strings, and a null string leaves mode null (tool
        // likewise below).
        var label = p.readString();
        if (label != null)
            this.mode = EditMode.valueOf(label);

        label = p.readString();
        if (label != null)
            this.tool = ShapeTool.valueOf(label);

        this.color = p.readInt();

        ArrayList list = new ArrayList<Annotation2>();
        Parcelable[] parcelArray;
        // API 33 and later use the typed readParcelableArray overload, and older releases use the
        // untyped one.
        if (Build.VERSION.SDK_INT >= 33)
            parcelArray = (Parcelable[]) p.readParcelableArray(classLoader, Parcelable.class);
        else
            parcelArray = p.readParcelableArray(classLoader);

        // A null array gives an empty list, and entries that are not Annotation2 are dropped.
        if (parcelArray != null)
            for (Parcelable each : parcelArray)
                if (each instanceof Annotation2)
                    list.add(each);

        this.shapes = list;

        var number = p.readInt();
        this.index = number;
    }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        destination.writeParcelable(getSuperState(), flags);

        if (this.mode != null)
            destination.writeString(this.mode.name());

        if (this.tool != null)
            destination.writeString(this.tool.name());

        if (this.color != null)
            destination.writeInt(this.color);

        if (this.shapes != null)
            destination.writeParcelableArray(
                    (Parcelable[]) this.shapes.toArray(new Annotation2[0]), flags);

        if (this.index != null)
            destination.writeInt(this.index);
    }
    public AnnotationState(Parcelable superState) {
        super(superState);
    }


    /** @noinspection deprecation*/
    public static final Parcelable.ClassLoaderCreator<AnnotationState>
            CREATOR = new ParcelableCreatorFactory(8);
}
