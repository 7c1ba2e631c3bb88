/*
 * Receives the install service's reply through the inherited binder dispatch and hands it to the
 * waiting caller. A non-null response is stored in the shared holder, and the task is then
 * completed from the status alone. When status.X is above zero, or the response reports
 * needsInstall, it also builds a ListenerKey from the listener and registers it with the client.
 * The task is always completed before that check, so the caller's task resolves whichever branch
 * is taken.
 */
package app.moduleinstall;

import apiinternal.ListenerKey;

import auth.signin.RequestResult;

import com.google.android.gms.common.api.Status;

import app.util3.CoroutineSingletons;

import installlistener.ModuleInstallListener;

import installresult.ModuleInstallResponse;

import tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerInstallCallback extends ModuleInstallCallbacksStub {

    public final ModuleInstallClient client;
    public final AtomicReference resultHolder;
    public final TaskCompletionSource taskSource;
    public final ModuleInstallListener listener;

    public ListenerInstallCallback(ModuleInstallClient client, AtomicReference resultHolder, TaskCompletionSource taskSource, ModuleInstallListener listener) {
        super();
        this.client = client;
        this.resultHolder = resultHolder;
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void onModuleInstallResult(Status status, ModuleInstallResponse response) {
        if (response != null) {
            // Only a non-null response overwrites the holder, so a reply without one leaves any
            // earlier value in place for whoever reads the same reference.
            this.resultHolder.set(response);
        }
        // The task gets null as its result; the response reaches readers only through the holder
        // set above.
        CoroutineSingletons.completeTask(status, null, this.taskSource);
        // The listener stays registered only on failure or while an install is still pending
        if (status.X <= 0 && (response == null || !response.needsInstall)) {
            return;
        }
        // The key pairs the listener with its interface's simple name; the two checks below throw
        // before register is reached if either part is missing.
        String simpleName = ModuleInstallListener.class.getSimpleName();
        ModuleInstallListener listener = this.listener;
        RequestResult.requireNotNull("Listener must not be null", listener);
        RequestResult.checkNotEmpty(simpleName, "Listener type must not be empty");
        ListenerKey key = new ListenerKey(simpleName, listener);
        this.client.register(key);
    }
}
