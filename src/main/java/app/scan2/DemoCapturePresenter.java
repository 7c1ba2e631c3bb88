/*
 * Drives a scripted demo scan. It turns the patient's scan type and step codes into an ordered
 * list of capture tasks and publishes the current step as a state in processor, which others read
 * through adapter. The mutable index marks the current task: onStarted resets it and runs
 * launchScan, onSourceOpened advances it and publishes the next task, and onItemsLoaded moves it
 * back. buildItems and buildRequest are rebuilt from the patient and settings on every call, so
 * each published state carries new objects. Pausing, progress, finishing, failure and cancellation
 * change nothing.
 */
package app.scan2;

import app.capture.Anchor;
import app.capture.Box;
import app.capture.Hybrid;
import app.capture.Photo;
import app.capture.ProtocolVersion;
import app.capture.Scan;
import app.capture.ScanModeConfig;
import app.capture.ScanTask;
import app.capture.ScanType;
import app.capture.UploadItem;
import app.domain.user.ConfigProvider;
import app.model.Monitoring;
import app.model.Patient;
import app.storage.Completed;
import app.storage.FileStore;
import app.storage.RequestHolder;
import app.storage.ScanListener;
import app.storage.ScanRecord;
import app.tooth.support.DateUtils2;
import app.tooth.support.ToothSortingModule;
import app.settings2.DeviceSettings;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import resources.cache.UnreachableBranchException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Scan listener used in demo mode: it publishes scan states for a predefined list of capture steps.
 */
public final class DemoCapturePresenter implements ScanListener, KodeinAware {
    public final Patient settings;
    public final Kodein kodein;
    public final FileStore storage;
    public final StateFlow adapter;
    public final ConfigProvider configProvider;
    public final ToothSortingModule listTransformer;
    /**
     * Holds the last published state: a ScanRecord for the first task at construction and on
     * start, then RequestHolder for later tasks or Completed on resume.
     */
    public final MutableStateFlow processor;
    /**
     * Position in buildItems() of the current task; the task at list position k carries k as its
     * number.
     */
    public int index = 0;
    /**
     * Fallback codes for Hybrid and Box modes when monitoring has no hybridSteps, while scanCodes
     * is the fallback for Photo mode.
     */
    public final List frontCodes;
    public final List scanCodes;

    public DemoCapturePresenter(Patient settingsOnEntry, Kodein kodein) {
        settings = settingsOnEntry;
        this.kodein = kodein;
        // These lookups must come before the buildItems call below. It reads listTransformer, and
        // also configProvider when the patient has no scan type, so moving them later would leave
        // those fields null at that point.
        storage = (FileStore) kodein.Instance(new TypeReference<FileStore>() {}, null);
        configProvider = (ConfigProvider) kodein.Instance(new TypeReference<ConfigProvider>() {}, null);
        listTransformer = (ToothSortingModule) kodein.Instance(new TypeReference<ToothSortingModule>() {}, null);
        frontCodes = CollectionsKt.listOf(new String[]{"h-c-c", "h-o-c", "h-oc-f"});
        scanCodes = CollectionsKt.listOf(new String[]{"c-c-f", "c-c-l", "c-c-r", "o-c-f", "o-c-l", "o-c-ll", "o-c-r", "o-c-rr", "oc-u-f",
                "oc-d-f"});
        // Throws IndexOutOfBoundsException if the sorted step list is empty. buildRequest builds
        // its own item list, so task0 is a separate object from the request's first item.
        ScanTask task0 = (ScanTask) buildItems().get(0);
        Scan request = buildRequest();
        processor = StateFlowKt.MutableStateFlow(new ScanRecord(request, task0));
        adapter = FlowKt.asStateFlow(processor);
    }


    public final ArrayList buildItems() {
        // When the patient has no scan type, configProvider must be a DeviceSettings, or the cast
        // throws ClassCastException.
        ScanType scanTypeOnEntry = settings.getScanType();
        // the patient's scan type wins over the configured default
        int ordinal = (scanTypeOnEntry == null ? ((DeviceSettings) configProvider).getScanMode() : scanTypeOnEntry).ordinal();
        Anchor alignerOrder = settings.alignerOrder;
        Monitoring monitoring = settings.monitoring;
        int i = 0;
        ArrayList list;
        // Ordinal 0 gives Photo tasks, 1 gives Hybrid and 2 gives Box, and any other ordinal
        // throws UnreachableBranchException.
        if (ordinal != 0) {
            List codes = frontCodes;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new UnreachableBranchException(false);
                }

                if (monitoring != null) {
                    List hybridSteps = monitoring.hybridSteps;
                    if (hybridSteps != null) {
                        codes = hybridSteps;
                    }
                }

                // The count handed to sortTeeth is 5 when isScanboxPro() is true and 3 otherwise,
                // against 2 for Hybrid and 1 for Photo.
                int scanTypeMaxCount = settings.isScanboxPro() ? 5 : 3;
                Iterable iterable = (Iterable) listTransformer.sortTeeth(codes, scanTypeMaxCount, alignerOrder);

                // The initial capacity is the iterable's size when it is a collection, and 10
                // otherwise.
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

                // Each task gets its position in the sorted order, so codes sorted to a, b, c
                // become tasks numbered 0, 1 and 2.
                for (Object item : iterable) {
                    int next = i + 1;
                    // i turns negative only after Integer.MAX_VALUE items. throwIndexOverflow then
                    // throws, so the throw null after it is not reached.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    list.add(new Box(null, null, (String) item, i));
                    i = next;
                }
            } else {
                if (monitoring != null) {
                    List hybridSteps = monitoring.hybridSteps;
                    if (hybridSteps != null) {
                        codes = hybridSteps;
                    }
                }

                Iterable iterable = (Iterable) listTransformer.sortTeeth(codes, 2, alignerOrder);

                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

                for (Object item : iterable) {
                    int next = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    list.add(new Hybrid(null, null, (String) item, i));
                    i = next;
                }
            }
        } else {
            List codes;
            // Photo mode falls back to scanCodes when there is no monitoring or it has no
            // imageSteps.
            if (monitoring == null || (codes = monitoring.imageSteps) == null) {
                codes = scanCodes;
            }

            Iterable iterable = (Iterable) listTransformer.sortTeeth(codes, 1, alignerOrder);

            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (Object item : iterable) {
                int next = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                list.add(new Photo(null, null, (String) item, i));
                i = next;
            }
        }

        return list;
    }


    public final Scan buildRequest() {
        Date date = DateUtils2.startOfDay(new Date());
        // The items are rebuilt on every call, so each Scan gets its own new list.
        ArrayList items = buildItems();
        ScanModeConfig scanMode = settings.scanModeConfig;
        // Uses the same isScanboxPro() check as the Box count: Version2 when it is true, Version1
        // otherwise.
        ProtocolVersion protocolVersion = settings.isScanboxPro() ? ProtocolVersion.Version2 : ProtocolVersion.Version1;
        return new Scan(null, null, date, null, true, null, -1L, -1, null, items, null, settings, null, scanMode, settings.advancedScanMode, null, 1, false, protocolVersion, false);
    }

    @Override
    public final Kodein getKodein() {
        return kodein;
    }

    @Override
    public final void onStarted() {
        // The index returns to the first task before the scan runs.
        index = 0;
        try {
            // runBlocking holds the calling thread until launchScan finishes on the default
            // dispatcher. An interrupt while waiting surfaces as IllegalStateException.
            BuildersKt.runBlocking(Dispatchers.getDefault(), (scope, continuation) -> LaunchScanCoroutineKt.launchScan(scope, this, continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // The first task is published again only after launchScan returns, with a fresh request.
        ScanTask task0 = (ScanTask) buildItems().get(0);
        Scan request = buildRequest();
        processor.setValue(new ScanRecord(request, task0));
    }

    @Override
    public final void onPaused() {
        // no op
    }

    @Override
    public final void onResumed() {
        Scan request = buildRequest();
        // Resuming publishes Completed for a fresh request and leaves index unchanged.
        processor.setValue(new Completed(request));
    }

    @Override
    public final void onProgressChanged(int percentage) {
        // no op
    }

    @Override
    public final void onSourceOpened(ScanTask source, UploadItem uploadItem) {
        // Advances first and checks bounds after. With three tasks, index 0 becomes 1 and
        // publishes task 1. From 2 it becomes 3 and nothing is published, yet index stays at 3.
        // The source and upload item are not read.
        int i = ++index;
        ArrayList items = buildItems();
        if (i < items.size()) {
            // The list is built a second time here to fetch the task itself.
            ScanTask nextTask = (ScanTask) buildItems().get(index);
            Scan request = buildRequest();
            processor.setValue(new RequestHolder(request, nextTask));
        }
    }

    @Override
    public final void onItemsLoaded(ArrayList items) {
        // offset becomes -1 when any loaded item is a Photo or Hybrid, and stays 0 otherwise; Box
        // items alone do not count.
        int offset = 0;
        Iterator items$iterator = items.iterator();
        boolean scan = false;

        // Stops at the first Photo or Hybrid, since one is enough to decide.
        while (true) {
            if (items$iterator.hasNext()) {
                Object element = items$iterator.next();
                if (!(element instanceof Photo) && !(element instanceof Hybrid)) {
                    continue;
                }
                scan = true;
                break;
            } else {
                break;
            }
        }

        if (scan) {
            offset = -1;
        }

        // Moves index back by the list size, one less when offset is -1. From 5 with three items
        // including a Photo it becomes 5 - (3 - 1) = 3, and with three Box items it becomes 2. An
        // empty list leaves index unchanged.
        index -= items.size() + offset;
    }

    @Override
    public final void onFinished() {
        //  no op
    }

    @Override
    public final void onFailed(String message) {
        //  no op
    }

    @Override
    public final void onCancelled() {
        // no op
    }
}
