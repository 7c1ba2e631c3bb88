/*
 * Drives a forced-update screen. When forceUpdate is true, it watches the work infos of the unique
 * APK download work and the stored APK-to-install file, and combines both into one uiState
 * LiveData. startApkDownload enqueues ApkDownloader under the same unique name the constructor
 * observes, so the request it enqueues is the work whose state uiState reflects. A separate
 * visibility flag, starting true, backs downloadState. A lazy value is built from ScreenLambda at
 * construction but is computed only on first access.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import app.dispatch2.KeyEventCallbackAdapter;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.storage.ApkFileStateLambda;
import app.storage.AppVersionStatusStore;
import app.storage.FileStore;
import app.sync.ActionSuspendLambda;
import app.sync.CombinedFlow;
import app.util3.LiveDataAdapters;
import app.util3.MiscUtils;
import app.worker.progress.WorkStateMapper;
import camera.ScreenLambda;

import com.h43.jalrarix.business.impl.worker.ApkDownloader;
import com.h43.jalrarix.pres.viewmodel.impl.ForceUpdateDownloadStoreRef;
import com.h43.jalrarix.pres.viewmodel.impl.ForceUpdateAppVersionRef;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.github.salomonbrys.kodein.TypeReference;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;

public final class ForceUpdateViewModel extends BaseViewModel {
    /**
     * Field initialisers run in order after super(application) and before the constructor body. So
     * appSettings, updateRepository and crashlyticsWrapper are all set when the flows below are
     * built.
     */
    public final FileStore appSettings = (FileStore) getKodein().Instance(new ForceUpdateDownloadStoreRef(), null);
    public final LiveData downloadState;
    /**
     * Starts true; downloadState is read from it alone.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow downloadVisible = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final boolean forceUpdate;
    public final kotlin.Lazy lazyValue;
    public final String packageName = "com.example.patientapp";
    public final AppVersionStatusStore updateRepository = (AppVersionStatusStore) getKodein().Instance(new ForceUpdateAppVersionRef(), null);
    public final LiveData uiState;
    public final CrashlyticsWrapper crashlyticsWrapper = getKodein().Instance(new TypeReference<CrashlyticsWrapper>() {}, null);

    public ForceUpdateViewModel(Application application, boolean forceUpdate) {
        super(application);
        this.forceUpdate = forceUpdate;
        // kotlin.LazyKt.lazy runs the lambda only on first access, under a lock, and returns the
        // same value on every later access.
        lazyValue = kotlin.LazyKt.lazy(new ScreenLambda(26, this));
        Flow workInfoFlow;
        // When forceUpdate is false, the work database is never queried and both inputs come from
        // emptyFlow().
        if (forceUpdate) {
            // Watches the work infos of the unique "ApkDownloader" work. This name must match the
            // unique work name enqueued in startApkDownload.
            LiveData workInfos = WorkManager.getInstance(application).getWorkInfosForUniqueWorkLiveData("ApkDownloader");
            // mapLatest cancels an unfinished mapping of the previous work-info list when a newer
            // list arrives. Only the latest list is mapped to the end.
            workInfoFlow = kotlinx.coroutines.flow.FlowKt.mapLatest(FlowLiveDataConversions.asFlow(workInfos), new WorkStateMapper(2, null));
        } else {
            workInfoFlow = kotlinx.coroutines.flow.FlowKt.emptyFlow();
        }
        Flow apkFileFlow;
        if (forceUpdate) {
            FileStore fileStore = (FileStore) appSettings;
            Flow installFileFlow = MiscUtils.readFileFlow(fileStore.apkToInstallFile, fileStore.dispatcher);
            // The install file's flow goes through mapLatest with ApkFileStateLambda, which is
            // given the same FileStore. A newer file value cancels mapping of an older one.
            apkFileFlow = kotlinx.coroutines.flow.FlowKt.mapLatest(installFileFlow, new ApkFileStateLambda(fileStore, null));
        } else {
            apkFileFlow = kotlinx.coroutines.flow.FlowKt.emptyFlow();
        }
        ActionSuspendLambda action = new ActionSuspendLambda(this, null, 2);
        // Combines work state and APK file state. Errors in the flow go to
        // crashlyticsWrapper.recordException.
        uiState = LiveDataAdapters.asLiveData(new CombinedFlow(workInfoFlow, apkFileFlow, action, 1),
                new KeyEventCallbackAdapter(1, crashlyticsWrapper, CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 17));
        // Errors take the same recordException route as uiState.
        downloadState = LiveDataAdapters.asLiveData(downloadVisible,
                new KeyEventCallbackAdapter(1, crashlyticsWrapper, CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 16));
    }

    // Enqueues the APK download as unique work
    public final void startApkDownload() {
        getLogger().getClass();
        // WorkManager is obtained from the application context rather than from the ViewModel's
        // own context.
        Context applicationContext = getApplication().getApplicationContext();
        // Needs a connected network; no content-URI triggers.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Expedited requests may not have an initial delay and accept only network and storage
        // constraints. The zero delay and the network-only constraint keep build() from throwing.
        // Without expedited quota, the request runs as ordinary work.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ApkDownloader.class)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInitialDelay(0L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build();
        // REPLACE cancels any unfinished work with this name and enqueues this request in its
        // place, so repeated calls never leave two downloads running.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork("ApkDownloader", ExistingWorkPolicy.REPLACE, request);
    }
}
