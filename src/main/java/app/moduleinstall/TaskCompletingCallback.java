/*
 * Simplest install callback: it completes its task directly from the status with the response as
 * the result, with no shared holder and no listener registration afterward.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import app.util3.CoroutineSingletons;

import installresult.ModuleInstallResponse;

import tasks.TaskCompletionSource;

public final class TaskCompletingCallback extends ModuleInstallCallbacksStub {

    public final TaskCompletionSource taskSource;

    public TaskCompletingCallback(TaskCompletionSource tcs) {
        super();
        this.taskSource = tcs;
    }

    @Override
    public final void onModuleInstallResult(Status status, ModuleInstallResponse response) {
        CoroutineSingletons.completeTask(status, response, this.taskSource);
    }
}
