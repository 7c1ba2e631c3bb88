/*
 * Binder proxy for the install service that passes its three arguments straight to the base proxy.
 */
package app.moduleinstall;

import android.os.IBinder;

import binder.AbstractRpcProxy;

public final class ModuleInstallServiceProxy extends AbstractRpcProxy {
    public ModuleInstallServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
