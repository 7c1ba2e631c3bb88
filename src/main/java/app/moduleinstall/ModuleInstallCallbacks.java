/*
 * Binder callback interface that receives a status paired with a module-install response.
 */
package app.moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import installresult.ModuleInstallResponse;

public interface ModuleInstallCallbacks extends IInterface {
    void onModuleInstallResult(Status status, ModuleInstallResponse response);
}
