/*
 * Configures the client-side connection to the module-install service for the auth client base
 * class. It supplies fixed values: a minimum APK version, the service descriptor, the start
 * action, the required feature list, and a flag saying Google Play services is required.
 * createServiceInterface turns a connected binder into the typed proxy. It returns null for a null
 * binder, reuses an existing local proxy, and otherwise wraps the binder in a new proxy.
 */
package app.moduleinstall;

import views.ViewType;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apiclient.ConnectionCallbacks;
import apiclient.ConnectionFailedListener;

import auth.signin.AuthClient;

import binder.ModuleFeatures;

import features.Feature;

public final class ModuleInstallServiceClient extends AuthClient {

    public ModuleInstallServiceClient(Context context, Looper looper, int i, ViewType commonClient, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, i, commonClient, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // On Android, queryLocalInterface returns an object only when the binder lives in this
        // process with that descriptor; otherwise a new proxy wraps the remote binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        // The descriptor literal here matches getServiceDescriptor, so changing one requires
        // changing the other.
        return queryLocalInterface instanceof ModuleInstallServiceProxy ? (ModuleInstallServiceProxy) queryLocalInterface : new ModuleInstallServiceProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return ModuleFeatures.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }
}
