/*
 * Decodes incoming binder transactions for the module-install callback interface by transaction
 * code. Code 2 reads a Status and a ModuleInstallResponse, checks the end of the parcel, passes
 * both to the subclass's onModuleInstallResult and reports the call as handled. Codes 1, 3 and 4
 * read and check their arguments the same way but then throw UnsupportedOperationException. Any
 * other code returns false. Subclasses supply only onModuleInstallResult and choose where the
 * result goes.
 */
package app.moduleinstall;

import android.os.Parcel;

import binder.AbstractRpcStub;
import binder.ParcelUtils;

import com.google.android.gms.common.api.Status;

import installresult.ModuleAvailability;
import installresult.ModuleInstallProgress;
import installresult.ModuleInstallResponse;

public abstract class ModuleInstallCallbacksStub extends AbstractRpcStub implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Each branch reads its arguments in the same order the sender wrote them, and calls
        // checkParcelEnd only after the last read.
        if (code == 1) {
            Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
            ModuleAvailability availability = (ModuleAvailability) ParcelUtils.readParcelable(data, ModuleAvailability.CREATOR);
            ParcelUtils.checkParcelEnd(data);
            // Availability replies are parsed and then rejected, so a sender using this code gets
            // an exception, not a result.
            throw new UnsupportedOperationException();
        }
        if (code != 2) {
            if (code == 3) {
                Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ModuleInstallProgress progress = (ModuleInstallProgress) ParcelUtils.readParcelable(data, ModuleInstallProgress.CREATOR);
                ParcelUtils.checkParcelEnd(data);
                throw new UnsupportedOperationException();
            }
            if (code == 4) {
                Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.checkParcelEnd(data);
                throw new UnsupportedOperationException();
            }
            // Unrecognised codes are left unhandled by returning false.
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        ModuleInstallResponse response = (ModuleInstallResponse) ParcelUtils.readParcelable(data, ModuleInstallResponse.CREATOR);
        ParcelUtils.checkParcelEnd(data);
        // Only after the parcel has been fully read is the subclass called, so a malformed parcel
        // never reaches it.
        onModuleInstallResult(status, response);
        return true;
    }
}
