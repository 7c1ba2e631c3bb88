/*
 * Collects flow items on behalf of a ScanUploadManager and acts by kind. With kind 0 it takes
 * StorageEntry values and either launches an upload task in the manager's scope or enqueues a
 * unique WorkManager job. With any other kind it takes FileEntry values and clears the stored
 * alarms of their scan through the manager's AlarmScheduler. The manager's scope, logger, device
 * scheduler and alarm scheduler are the shared state it reads, and every emit returns Unit without
 * suspending.
 */
package app.sync;

import app.capture.Scan;
import app.storage.CachedFileEntry;
import app.storage.FileEntry;
import app.storage.NoStorageEntry;
import app.storage.StorageEntry;
import app.storage.StorageEntryWithInfo;
import app.storage.StorageFileEntry;
import app.storage.TempFileEntry;
import app.storage.WrappedStorageEntry;
import app.storage.EmptyStorageEntry;
import app.data.sync.UpdateDeviceScheduler;
import app.logging.ClinicLogger;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.h43.jalrarix.upload.ScheduledJobUpload;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SyncEventSink implements FlowCollector {

    // 0 collects storage entries, any other value collects file entries
    public final int kind;
    /**
     * Supplies the coroutine scope, the device scheduler and the alarm scheduler that emit uses.
     */
    public final ScanUploadManager uploader;

    /**
     * classId becomes kind and fixes, for every later item, which cast and branch emit takes.
     */
    public SyncEventSink(ScanUploadManager manager, int classId) {
        this.kind = classId;
        this.uploader = manager;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        ScanUploadManager manager = this.uploader;
        switch (this.kind) {
            case 0:
                // Unchecked cast: this branch expects the flow to emit StorageEntry values.
                StorageEntry entry = (StorageEntry) obj;
                ClinicLogger logger = manager.logger;
                Objects.toString(entry);
                logger.getClass();
                kotlinx.coroutines.CoroutineScope context = manager.scope;
                // Throws CancellationException once the manager's scope has been cancelled, so no
                // new task or job starts after that.
                kotlinx.coroutines.JobKt.ensureActive(context.getCoroutineContext());
                // The instanceof tests run in order, so an entry matching several types takes the
                // first branch; EmptyStorageEntry, NoStorageEntry and any other subtype start
                // nothing.
                if (entry instanceof StorageFileEntry) {
                    StorageFileEntry fileEntry = (StorageFileEntry) entry;
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    coroutines.CoroutineLauncher.launch(context, dispatcher, 0,
                            new ScanStartTask(manager, fileEntry, null), 2);
                } else if (entry instanceof StorageEntryWithInfo) {
                    StorageEntryWithInfo entryWithFile = (StorageEntryWithInfo) entry;
                    // Same scope and default dispatcher as the file case, but StepUploader gets
                    // the entry that has info.
                    coroutines.CoroutineLauncher.launch(context, kotlinx.coroutines.Dispatchers.getDefault(), 0,
                            new StepUploader(manager, entryWithFile, null), 2);
                } else if (entry instanceof WrappedStorageEntry) {
                    // A wrapped entry schedules a background upload job instead of launching a
                    // coroutine.
                    UpdateDeviceScheduler clock = manager.updateDeviceScheduler;
                    clock.getClass();
                    Set set = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet());
                    // All four boolean requirements are false and the trigger set is empty, so a
                    // connected network is the only condition.
                    androidx.work.Constraints constraints = new androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, false, false, -1L, -1L, set);
                    androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(ScheduledJobUpload.class);
                    // With zero initial delay the job may run as soon as the network constraint
                    // holds.
                    builder.setInitialDelay(0L, TimeUnit.MILLISECONDS);
                    // Asks for expedited execution; once the expedited quota is used up, the
                    // request still runs as ordinary work instead of being dropped.
                    builder.setExpedited(androidx.work.OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
                    builder.setConstraints(constraints);
                    androidx.work.OneTimeWorkRequest request = builder.build();
                    // With a unique name and REPLACE, each new wrapped entry cancels any pending
                    // or running job under that name and enqueues this one, so at most one such
                    // job exists.
                    androidx.work.WorkManager.getInstance(clock.context)
                            .enqueueUniqueWork("com.smiledoctors.monitoring-ScheduledJobService", androidx.work.ExistingWorkPolicy.REPLACE, request);
                } else if (!(entry instanceof EmptyStorageEntry)) {
                    boolean z = entry instanceof NoStorageEntry;
                }
                // No branch waits on the work it starts, so emit returns as soon as that work is
                // handed off.
                return unit;
            default:
                // Any kind other than 0 lands here, and the item is cast to FileEntry without a
                // check.
                FileEntry fileEntry2 = (FileEntry) obj;
                // Cached and temp entries are handled the same way; other FileEntry types are
                // ignored.
                if (fileEntry2 instanceof CachedFileEntry) {
                    AlarmScheduler alarmScheduler = manager.syncScheduler;
                    Scan scan = ((CachedFileEntry) fileEntry2).file;
                    alarmScheduler.getClass();
                    Objects.toString(scan);
                    alarmScheduler.logger.getClass();
                    // Goes straight to the alarm manager rather than through notifyIfDue, so the
                    // alarms are cleared whatever the patient's account ids are.
                    alarmScheduler.alarmManager.clearStoredAlarms(scan);
                } else if (fileEntry2 instanceof TempFileEntry) {
                    AlarmScheduler alarmScheduler2 = manager.syncScheduler;
                    Scan scan2 = ((TempFileEntry) fileEntry2).file;
                    alarmScheduler2.getClass();
                    Objects.toString(scan2);
                    alarmScheduler2.logger.getClass();
                    alarmScheduler2.alarmManager.clearStoredAlarms(scan2);
                }
                return unit;
        }
    }
}
