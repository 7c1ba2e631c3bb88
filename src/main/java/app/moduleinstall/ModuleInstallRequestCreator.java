/*
 * Rebuilds a ModuleInstallRequest from a safe-parcel stream. It reads fields until the header's
 * end position, picking each one by its id, and skips ids it does not recognise. Fields that never
 * appear keep their defaults: false for the flag and null for the list and strings. A missing list
 * field therefore reaches the request constructor as null.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch6.MouthDetection;

import features.Feature;

import java.util.ArrayList;

public final class ModuleInstallRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean bool = false;
        int validateObjectHeader = MouthDetection.readObjectHeader(parcel);
        ArrayList arrayList = null;
        String str = null;
        String str2 = null;
        // Field ids: 1 modules, 2 allowInstall, 3 name, 4 tag
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the id, while the full
            // int is still passed to each reader.
            char c = (char) readInt;
            if (c == 1) {
                // Module entries are read with Feature.CREATOR, so the list elements are Feature
                // objects.
                arrayList = MouthDetection.readTypedList(parcel, readInt, Feature.CREATOR);
            } else if (c != 2) {
                if (c == 3) {
                    str = MouthDetection.readString(parcel, readInt);
                } else if (c != 4) {
                    // Unknown ids are skipped instead of rejected, so extra fields from a writer
                    // do not break parsing.
                    MouthDetection.skipUnknownField(parcel, readInt);
                } else {
                    str2 = MouthDetection.readString(parcel, readInt);
                }
            } else {
                bool = MouthDetection.readBoolean(parcel, readInt);
            }
        }
        // Reading stops at the end position from the header, which is then checked after the loop.
        MouthDetection.assertObjectHeaderEnd(parcel, validateObjectHeader);
        return new ModuleInstallRequest(arrayList, bool, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleInstallRequest[i];
    }
}
