/*
 * Adapts the platform MeasurementManager's callback methods to Kotlin suspending calls. Each
 * method wraps the caller's intercepted continuation in a SettingsFragment and calls
 * initCancellability. It then hands the platform a RunnableExecutor(0) and a ContinuationCallback
 * bound to that wrapper, and returns the wrapper's getResult. The manager is looked up once, in
 * the constructor, and shared by all calls.
 */
package measurement;

import app.collect.ScanGalleryArgs;

import async.SettingsFragment;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import app.util3.CoroutineUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import receivers.ContinuationCallback;

public final class MeasurementClient {
    public final MeasurementManager manager;

    public MeasurementClient(Context context) {
        MeasurementManager systemService = context.getSystemService(MeasurementManager.class);
        this.manager = systemService;
    }

    /**
     * Builds the continuation wrapper like the other methods, then calls
     * ScanGalleryArgs.failWebSource instead of the manager.
     */
    public Object registerWebSource(WebSourceRequest request, Continuation<? super Unit> continuationInterceptedContinuation) {
        SettingsFragment settingsFragment = new SettingsFragment(1, CoroutineUtils.interceptedContinuation(continuationInterceptedContinuation));
        settingsFragment.initCancellability();
        ScanGalleryArgs.failWebSource();
        throw null;
    }

    /**
     * The status result goes back to the caller as-is through getResult, either the suspension
     * marker or the delivered value.
     */
    public Object fetchApiStatus(Continuation<? super Integer> settings) {
        SettingsFragment settingsFragment = new SettingsFragment(1, CoroutineUtils.interceptedContinuation(settings));
        settingsFragment.initCancellability();
        // Mode 0 runs the callback directly on whatever thread the platform uses to call the
        // executor.
        this.manager.getMeasurementApiStatus(new RunnableExecutor(0), new ContinuationCallback(settingsFragment));
        return settingsFragment.getResult();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuationInterceptedContinuation) {
        SettingsFragment settingsFragment = new SettingsFragment(1, CoroutineUtils.interceptedContinuation(continuationInterceptedContinuation));
        settingsFragment.initCancellability();
        this.manager.registerSource(uri, inputEvent, new RunnableExecutor(0), new ContinuationCallback(settingsFragment));
        Object objT = settingsFragment.getResult();
        // Any result other than the suspension marker is replaced with Unit, so callers see only
        // completion, not the platform's payload.
        return objT == CoroutineSingletons.COROUTINE_SUSPENDED ? objT : Unit.INSTANCE;
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuationInterceptedContinuation) {
        SettingsFragment settingsFragment = new SettingsFragment(1, CoroutineUtils.interceptedContinuation(continuationInterceptedContinuation));
        settingsFragment.initCancellability();
        this.manager.registerTrigger(uri, new RunnableExecutor(0), new ContinuationCallback(settingsFragment));
        Object objT = settingsFragment.getResult();
        // Same completion mapping as registerSource: a suspended result is passed through, and
        // anything else becomes Unit.
        return objT == CoroutineSingletons.COROUTINE_SUSPENDED ? objT : Unit.INSTANCE;
    }

    /**
     * Sets up the continuation wrapper, then calls ScanGalleryArgs.failWebTrigger rather than the
     * manager.
     */
    public Object registerWebTrigger(WebTriggerRequest request, Continuation<? super Unit> continuationInterceptedContinuation) {
        SettingsFragment settingsFragment = new SettingsFragment(1, CoroutineUtils.interceptedContinuation(continuationInterceptedContinuation));
        settingsFragment.initCancellability();
        ScanGalleryArgs.failWebTrigger();
        throw null;
    }

    /**
     * Sets up the continuation wrapper, then calls ScanGalleryArgs.failDeletion rather than the
     * manager.
     */
    public Object deleteRegistrations(DeletionRequest request, Continuation<? super Unit> continuationInterceptedContinuation) {
        SettingsFragment settingsFragment = new SettingsFragment(1, CoroutineUtils.interceptedContinuation(continuationInterceptedContinuation));
        settingsFragment.initCancellability();
        ScanGalleryArgs.failDeletion();
        throw null;
    }
}
