/*
 * Turns a builder's module providers into one install request and starts it through the Play
 * services API machinery. Module names from every provider are merged into a TreeSet, which
 * removes duplicates and sorts them. An empty request is answered at once without contacting the
 * service. With no listener, the request goes out as a single write call. With a listener and no
 * executor, a listener registration is packaged and posted to the API manager's handler. The
 * caller gets a forwarding task whose result passes through an adapter holding a shared
 * AtomicReference.
 */
package app.moduleinstall;

import app.adapter.DelegatingAdapter;

import app.dispatch.LibraryCallbackAdapter;

import app.dispatch4.ObservableValue;

import app.util.VideoPreviewBinding;

import com.google.android.gms.tasks.Tasks;

import apibuilders.ItemsUpdater;

import apiclient.ApiClient;
import apiclient.ClientListener;
import apiclient.ClientSettings;
import apiclient.ModuleNamesProvider;

import apiinternal.ApiManager;
import apiinternal.BaseTab;
import apiinternal.ConfigSource;
import apiinternal.ListenerDispatcher;
import apiinternal.ListenerKey;
import apiinternal.RequestWrapper;

import auth.signin.RequestResult;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import binder.ModuleFeatures;

import controls.ControlViews;

import conversions.Conversions;

import events.ListenerEvent;

import factories.ClientFactory;

import features.Feature;

import installlistener.ModuleInstallListener;

import installresult.ModuleInstallResponse;

import jobs.PeriodicJobBuilder;

import listeners.ListenerHolder;

import stages.StageContinuationA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import tasks.ResultCallback;
import tasks.Task;
import tasks.TaskCallbackExecutors;
import tasks.TaskCompletionSource;

public final class ModuleInstallClient extends ApiClient {

    /**
     * Static API descriptor, built once at class load from a client factory and an API factory.
     */
    public static final VideoPreviewBinding API;

    static {
        ClientFactory clientFactory = new ClientFactory(8);
        ItemsUpdater apiFactory = new ItemsUpdater(1);
        API = new VideoPreviewBinding("ModuleInstall.API", apiFactory, clientFactory);
    }

    public final Task installModules(PeriodicJobBuilder builder) {
        List providers = (List) builder.providers;
        // The comparator both orders names and decides duplicates, so two providers naming the
        // same module add it once.
        TreeSet set = new TreeSet(FragmentContainer.COMPARATOR);
        java.util.Iterator iterator = providers.iterator();

        while (iterator.hasNext()) {
            ModuleNamesProvider provider = (ModuleNamesProvider) iterator.next();
            Collections.addAll(set, provider.getNames());
        }

        // allowInstall is always true here, and name and tag are left null.
        ModuleInstallRequest request = new ModuleInstallRequest(new ArrayList(set), true, null, null);
        ModuleInstallListener listener = (ModuleInstallListener) builder.listener;
        Executor executor = (Executor) builder.executor;
        boolean autoResolve = builder.autoResolve;

        // An empty module list completes immediately with a response built from 0 and false, so no
        // connection or registration is made.
        if (request.modules.isEmpty()) {
            return Tasks.forResult(new ModuleInstallResponse(0, false));
        }

        // The same required-feature array is attached to either call path below.
        Feature[] features = {ModuleFeatures.FEATURE};
        // Without a listener the request is sent directly; otherwise a listener registration carries it
        if (listener == null) {
            StageContinuationA builder2 = new StageContinuationA();
            builder2.features = features;
            builder2.enabled = autoResolve;
            // The direct path uses request code 27304, while the listener path below uses 27305
            // for its registration and for attachTask.
            builder2.requestCode = 27304;
            builder2.callback = new ListenerEvent(this, request);
            // The builder's features, enabled flag and request code are copied into the call
            // object handed to doWrite.
            return doWrite(0, new StageContinuationA(builder2, (Feature[]) builder2.features, builder2.enabled, builder2.requestCode));
        }

        // The registration path below runs only when the builder supplies no executor.
        if (executor == null) {
            String simpleName = ModuleInstallListener.class.getSimpleName();
            Looper looper = this.looper;
            RequestResult.requireNotNull("Looper must not be null", looper);
            // The holder is bound to this client's looper; requireNotNull above throws first if
            // the client has none.
            ListenerHolder holder = new ListenerHolder(looper, listener, simpleName);

            // The stub wraps the holder, so status updates arriving over binder are posted through
            // the holder's executor, not run on the binder thread.
            ModuleInstallStatusListenerStub stub = new ModuleInstallStatusListenerStub(holder);
            // The same reference goes to the registration builder and later to the adapter that
            // shapes the returned task's result, which is how registration output reaches the
            // caller.
            AtomicReference atomicRef = new AtomicReference();

            ControlViews registrationBuilder = new ControlViews(this, atomicRef, listener, request, stub);
            ListenerDispatcher dispatchFunction = new ListenerDispatcher(this, stub);

            // ObservableValue is used only as a carrier: holder, features, auto-resolve flag,
            // registration builder, dispatch function and request code are parked in its fields
            // and read back below.
            ObservableValue operation = new ObservableValue();
            operation.observerWrappers = holder;
            operation.observerQueue = features;
            operation.dispatching = autoResolve;
            operation.lock = registrationBuilder;
            operation.value = dispatchFunction;
            operation.version = 27305;

            RequestResult.checkState("Must set holder", ((ListenerHolder) operation.observerWrappers) != null);

            // The holder's key identifies the listener for unregistration, so it must be non-null
            // before the unregistration object is built.
            ListenerKey listenerKey = (ListenerKey) ((ListenerHolder) operation.observerWrappers).key;
            RequestResult.requireNotNull("Key must not be null", listenerKey);

            PeriodicJobBuilder registrationUtility = new PeriodicJobBuilder((ObservableValue) operation, (ListenerHolder) operation.observerWrappers, (Feature[]) operation.observerQueue, operation.dispatching, operation.version);
            LibraryCallbackAdapter unregistrationBuilder = new LibraryCallbackAdapter((ObservableValue) operation, listenerKey);

            RequestResult.requireNotNull("Listener has already been released.", (ListenerKey) ((ListenerHolder) operation.observerWrappers).key);

            ApiManager manager = this.manager;

            TaskCompletionSource task = new TaskCompletionSource();
            // The task is attached to the manager under request code 27305 before the message is
            // posted, so it is already linked when the handler processes it.
            manager.attachTask(task, operation.version, this);
            ConfigSource methodInvocation = new ConfigSource(new BaseTab(registrationUtility, unregistrationBuilder), task);
            Handler handler = manager.handler;
            // Message code 8 carries the registration and the current request id to the manager's
            // handler; this method returns without waiting for it to run.
            handler.sendMessage(handler.obtainMessage(8, new RequestWrapper(methodInvocation, manager.requestIds.get(), this)));

            Task task2 = task.task;
            DelegatingAdapter exceptionConverter = new DelegatingAdapter(atomicRef);
            Conversions executor2 = TaskCallbackExecutors.CONVERTER;
            Task forwardingTask = new Task();
            ResultCallback continuation = new ResultCallback(executor2, exceptionConverter, forwardingTask);
            // The callback forwards task2's outcome through the adapter into forwardingTask, and
            // the caller receives forwardingTask, never task2 itself.
            task2.queue.addCallback(continuation);
            task2.drain();

            return forwardingTask;
        } else {
            RequestResult.requireNotNull("Executor must not be null", (Object) null);
            throw null;
        }
    }

    public ModuleInstallClient(Context context, VideoPreviewBinding api, ClientSettings clientSettings, ClientListener clientListener) {
        super(context, api, clientSettings, clientListener);
    }
}
