/*
 * A Treatment that carries one int code, applianceType, and bases equality and hash on that code
 * alone. toString and writeToParcel both map the code to a label, 1 to Aligners and 2 to Others,
 * so the parcel holds the label string rather than the number.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import app.scan.ui3.IntHasher;

public final class Appliances extends Treatment {
    public static final Parcelable.Creator<Appliances> CREATOR = new ParcelCreator(14);
    public final int applianceType;

    public Appliances(int applianceType) {
        this.applianceType = applianceType;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Appliances)) {
            return false;
        }
        return this.applianceType == ((Appliances) obj).applianceType;
    }

    @Override
    public int hashCode() {
        return IntHasher.hash(this.applianceType);
    }

    @Override
    public String toString() {
        String str;
        StringBuilder sb = new StringBuilder("Appliances(applianceType=");
        int i = this.applianceType;
        // Codes other than 1 and 2 print as the text null; for example, code 0 gives
        // Appliances(applianceType=null).
        if (i == 1) {
            str = "Aligners";
        } else if (i != 2) {
            str = "null";
        } else {
            str = "Others";
        }
        sb.append(str);
        sb.append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        String str;
        int i = this.applianceType;
        // The parcel stores the label text, and only codes 1 and 2 have a label here.
        if (i == 1) {
            str = "Aligners";
        } else if (i == 2) {
            str = "Others";
        } else {
            throw null;
        }
        dest.writeString(str);
    }
}
