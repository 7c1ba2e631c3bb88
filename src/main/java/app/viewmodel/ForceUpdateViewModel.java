package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.data.flow.BufferedFlow;
import app.dispatch2.FunctionReferenceLambda;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.storage.ApkFileStateLambda;
import app.storage.AppVersionStatusStore;
import app.storage.FileStore;
import app.sync.ActionSuspendLambda;
import app.sync.CombinedFlow;
import app.util3.LiveDataUtils;
import app.util3.MiscUtils;
import app.worker.progress.WorkStateMapper;
import camera.ScreenLambda;

import com.h43.jalrarix.business.impl.worker.ApkDownloader;
import com.h43.jalrarix.pres.viewmodel.impl.ForceUpdateDownloadStoreRef;
import com.h43.jalrarix.pres.viewmodel.impl.ForceUpdateAppVersionRef;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;

/**
 * APK update state. Download tracking and the install file are observed only when forceUpdate is
 * true.
 */
public final class ForceUpdateViewModel extends BaseViewModel {
    public final FileStore appSettings = (FileStore) getKodein().Instance(new ForceUpdateDownloadStoreRef(), null);
    public final LiveData downloadState;
    /**
     * Starts visible.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow downloadVisible = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final boolean forceUpdate;
    public final le.n_2 lazyValue;
    public final String packageName = "com.example.patientapp";
    public final AppVersionStatusStore updateRepository = (AppVersionStatusStore) getKodein().Instance(new ForceUpdateAppVersionRef(), null);
    public final LiveData uiState;

    public ForceUpdateViewModel(Application application, boolean forceUpdate) {
        super(application);
        this.forceUpdate = forceUpdate;
        lazyValue = new le.n_2(new ScreenLambda(26, this));
        Flow workInfoFlow;
        // When forceUpdate is false, the work database is never queried and both inputs come from
        // ug.d_2.c().
        if (forceUpdate) {
            // Watches the work specs of the unique "ApkDownloader" work
            E4.t_2 workManager = E4.t_2.g(application.getApplicationContext());
            N4.r_2 workSpecDao = workManager.c.x();
            Sf.z taskDispatcher = ((Q4.b_2) workManager.d).b;
            j4.v_2 query = j4.v_2.i(1,
                    "SELECT id, state, output, run_attempt_count, generation, required_network_type, requires_charging,requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
            // Binds the single placeholder. This name must match the unique work name enqueued in
            // startApkDownload.
            query.r(1, "ApkDownloader");
            // The query reads workspec and workname, so both must stay listed for changes there to
            // be observed.
            String[] tableNames = {"WorkTag", "WorkProgress", "workspec", "workname"};
            Ja.m_2 queryCallable = new Ja.m_2(workSpecDao, 7, query);
            Vf.l roomFlow = j4.x_2.a((j4.s_2) workSpecDao.a, true, tableNames, queryCallable);
            // The query runs on taskDispatcher, not the caller's thread.
            Flow workSpecFlow = Vf.n0_2.u(Vf.n0_2.n(new BufferedFlow(roomFlow, 1)), taskDispatcher);
            workInfoFlow = Vf.n0_2.w(new WorkStateMapper(2, null), workSpecFlow);
        } else {
            workInfoFlow = ug.d_2.c();
        }
        Flow apkFileFlow;
        if (forceUpdate) {
            // The cast requires appSettings to be a FileStore whenever forceUpdate is true.
            // Otherwise it throws ClassCastException.
            FileStore fileStore = (FileStore) appSettings;
            Flow installFileFlow = MiscUtils.readFileFlow(fileStore.apkToInstallFile, fileStore.dispatcher);
            apkFileFlow = Vf.n0_2.w(new ApkFileStateLambda(fileStore, null), installFileFlow);
        } else {
            apkFileFlow = ug.d_2.c();
        }
        ActionSuspendLambda action = new ActionSuspendLambda(this, null, 2);
        // Combines work state and APK file state. Errors in the flow go to
        // crashlyticsWrapper.logException.
        uiState = LiveDataUtils.asLiveData(new CombinedFlow(workInfoFlow, apkFileFlow, action, 1),
                new FunctionReferenceLambda(1, crashlyticsWrapper, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 17));
        // downloadVisible starts TRUE, so the first value this state shows is visible.
        downloadState = LiveDataUtils.asLiveData(downloadVisible,
                new FunctionReferenceLambda(1, crashlyticsWrapper, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 16));
    }

    // Enqueues the APK download as unique work
    public final void startApkDownload() {
        // Throws NullPointerException before anything is enqueued if environment is null.
        environment.getClass();
        Context applicationContext = application.getApplicationContext();
        // An empty content-URI trigger set.
        Set set = me.n_2.r0(new LinkedHashSet<>());
        D4.d_2 constraints = new D4.d_2(2, false, false, false, false, -1L, -1L, set);
        B5.c_2 requestBuilder = new B5.c_2(ApkDownloader.class);
        N4.o_2 workSpec = (N4.o_2) requestBuilder.t0;
        workSpec.q = true;
        workSpec.r = 1;
        requestBuilder.C(TimeUnit.MILLISECONDS);
        ((N4.o_2) requestBuilder.t0).j = constraints;
        D4.w_2 request = requestBuilder.i();
        // The same name the constructor's query observes. Renaming one without the other stops the
        // download state from updating.
        E4.t_2.g(applicationContext).e("ApkDownloader", request);
    }
}
