/*
 * Carries one module-install request across binder as a safe-parcelable value: a module list, an
 * allowInstall flag, a name and a tag. Equality and hashing both cover all four fields, so equal
 * requests hash alike. writeToParcel writes them under field ids 1 to 4 inside an object header.
 * ModuleInstallRequestCreator reads those same ids back, so the two must change together.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch6.SafeParcelWriter;

import auth.signin.RequestResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ModuleInstallRequest extends safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<ModuleInstallRequest> CREATOR = new ModuleInstallRequestCreator();

    public final List modules;
    public final boolean allowInstall;
    public final String name;
    public final String tag;

    public ModuleInstallRequest(ArrayList moduleList, boolean allowInstall, String name, String tag) {
        // The list is checked before it is stored, which the client relies on when it calls
        // isEmpty on modules.
        RequestResult.checkNotNull(moduleList);
        this.modules = moduleList;
        this.allowInstall = allowInstall;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ModuleInstallRequest)) {
            return false;
        }
        ModuleInstallRequest other = (ModuleInstallRequest) o;
        return this.allowInstall == other.allowInstall &&
                RequestResult.equal(this.modules, other.modules) &&
                RequestResult.equal(this.name, other.name) &&
                RequestResult.equal(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        // The array holds the same four fields that equals compares, with the boolean autoboxed.
        Object[] values = new Object[4];
        values[0] = this.allowInstall;
        String s = this.name;
        String tag = this.tag;
        values[1] = this.modules;
        values[2] = s;
        values[3] = tag;
        return Arrays.hashCode(values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is handed back to finishObjectHeader once every field is
        // written.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeTypedList(parcel, 1, this.modules);
        // The boolean has no dedicated writer call, so a field header with id 2 and size 4 is
        // written by hand, followed by 1 or 0, which the creator reads with readBoolean.
        SafeParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.allowInstall ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 3, this.name);
        SafeParcelWriter.writeString(parcel, 4, this.tag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
