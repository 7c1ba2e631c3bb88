/*
 * One binder stub class serves two interfaces, chosen by constructor. The holder constructor uses
 * the install-status-listener descriptor with type 0. The task constructor uses the
 * status-callback descriptor with type 1. For either type, only method 1 is handled. Type 0 reads
 * a status update, wraps it in a ListenerEvent and posts a ListenerTask to the holder's executor,
 * so the listener runs away from the binder thread. Other types read a Status and complete the
 * task with Boolean.TRUE. Any other method returns false.
 */
package app.moduleinstall;

import android.os.Parcel;

import binder.AbstractRpcStub;
import binder.ParcelUtils;

import com.google.android.gms.common.api.Status;

import app.util3.CoroutineSingletons;

import events.ListenerEvent;

import installresult.ModuleInstallStatusUpdate;

import listeners.ListenerHolder;

import runnables.ListenerTask;

import tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class ModuleInstallStatusListenerStub extends AbstractRpcStub {

    // 0: forwards status updates to a listener holder; 1: completes a task with the received status
    public final int type;
    /**
     * The casts in dispatchTransaction depend on target's runtime type matching type; only the
     * constructors set that pairing, and both fields are final.
     */
    public final Object target;

    public ModuleInstallStatusListenerStub(ListenerHolder listenerHolder) {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallStatusListener", 0);
        this.type = 0;
        this.target = listenerHolder;
    }

    public ModuleInstallStatusListenerStub(TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.type = 1;
        this.target = taskCompletionSource;
    }

    @Override
    public final boolean dispatchTransaction(int method, Parcel fromAidl, Parcel toAidl) {
        ListenerEvent payload;
        switch (this.type) {
            case 0:
                if (method == 1) {
                    ModuleInstallStatusUpdate update = (ModuleInstallStatusUpdate) ParcelUtils.readParcelable(fromAidl, ModuleInstallStatusUpdate.CREATOR);
                    ParcelUtils.checkParcelEnd(fromAidl);
                    payload = new ListenerEvent(9, update);
                    ListenerHolder holder = (ListenerHolder) this.target;
                    ListenerTask task = new ListenerTask(holder, 17, payload);
                    ((Executor) holder.executor).execute(task);
                    return true;
                }
                return false;
            // The default branch covers every non-zero type, which the constructors limit to 1.
            default:
                if (method == 1) {
                    Status status = (Status) ParcelUtils.readParcelable(fromAidl, Status.CREATOR);
                    ParcelUtils.checkParcelEnd(fromAidl);
                    // The status decides how the task completes, with Boolean.TRUE as the result
                    // value.
                    CoroutineSingletons.completeTask(status, Boolean.TRUE, (TaskCompletionSource) this.target);
                    return true;
                }
                return false;
        }
    }
}
