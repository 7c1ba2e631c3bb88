package app.scan2;

import app.capture.AlignerOrder;
import app.capture.Box;
import app.capture.Hybrid;
import app.capture.Photo;
import app.capture.ProtocolVersion;
import app.capture.Scan;
import app.capture.ScanModeConfig;
import app.capture.ScanTask;
import app.capture.ScanType;
import app.capture.UploadItem;
import app.data.config.DefaultConfigProvider;
import app.domain.user.ConfigProvider;
import app.model.Monitoring;
import app.model.Patient;
import app.storage.Completed;
import app.storage.DownloadStoreHolder;
import app.storage.RequestHolder;
import app.storage.ScanListener;
import app.storage.ScanRecord;
import app.tooth.support.DateUtils2;
import app.tooth.support.ToothSortingModule;

import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import com.h43.jalrarix.pres.impl.scan.DemoCaptureListener$special$$inlined$instance$default$1;
import com.h43.jalrarix.pres.impl.scan.DemoCaptureListener$special$$inlined$instance$default$2;
import com.h43.jalrarix.pres.impl.scan.DemoCaptureListener$special$$inlined$instance$default$3;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.o_2;
import me.p_2;

import resources.cache.UnreachableBranchException;

import Sf.E_2;
import Sf.O_2;

import Vf.A0_2;
import Vf.i0_2;
import Vf.n0_2;

/**
 * Scan listener used in demo mode: it publishes scan states for a predefined list of capture steps.
 */
public final class DemoCapturePresenter implements ScanListener, j_2 {
    public final Patient settings;
    public final i_2 kodein;
    public final DownloadStoreHolder storage;
    public final i0_2 adapter;
    public final ConfigProvider configProvider;
    public final ToothSortingModule listTransformer;
    public final A0_2 processor;
    /**
     * Position in the buildItems() list of the step currently published. It is moved forward by
     * onSourceOpened and back by onItemsLoaded.
     */
    public int index = 0;
    public final List frontCodes;
    public final List scanCodes;

    public DemoCapturePresenter(Patient settingsOnEntry, i_2 kodein) {
        settings = settingsOnEntry;
        this.kodein = kodein;
        storage = (DownloadStoreHolder) kodein.i(new DemoCaptureListener$special$$inlined$instance$default$1(), null);
        configProvider = (ConfigProvider) kodein.i(new DemoCaptureListener$special$$inlined$instance$default$2(), null);
        listTransformer = (ToothSortingModule) kodein.i(new DemoCaptureListener$special$$inlined$instance$default$3(), null);
        // These are fallback step codes, used only when monitoring supplies no step list of its
        // own.
        frontCodes = o_2.k(new String[]{"h-c-c", "h-o-c", "h-oc-f"});
        scanCodes = o_2.k(new String[]{"c-c-f", "c-c-l", "c-c-r", "o-c-f", "o-c-l", "o-c-ll", "o-c-r", "o-c-rr", "oc-u-f",
                "oc-d-f"});
        // This must come after the kodein lookups above, because buildItems() reads configProvider
        // and listTransformer.
        ScanTask task0 = (ScanTask) buildItems().get(0);
        Scan request = buildRequest();
        processor = n0_2.c(new ScanRecord(request, task0));
        adapter = new i0_2(processor);
    }


    public final ArrayList buildItems() {
        ScanType scanTypeOnEntry = settings.getScanType();
        // the patient's scan type wins over the configured default
        int ordinal = (scanTypeOnEntry == null ? ((DefaultConfigProvider) configProvider).getScanType() : scanTypeOnEntry).ordinal();
        AlignerOrder alignerOrder = settings.alignerOrder;
        Monitoring monitoring = settings.monitoring;
        int i = 0;
        ArrayList list;
        // Ordinal 0 builds Photo steps with a limit of 1. Ordinal 1 builds Hybrid steps with a
        // limit of 2. Ordinal 2 builds Box steps. Any other ordinal throws.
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

                // Scanbox Pro patients get up to 5 steps of this type, and others get 3.
                int scanTypeMaxCount = settings.isScanboxPro() ? 5 : 3;
                Iterable iterable = (Iterable) listTransformer.sortTeeth(codes, scanTypeMaxCount, alignerOrder);

                list = new ArrayList<>(p_2.r(iterable, 10));

                for (Object item : iterable) {
                    int next = i + 1;
                    // This is only reachable if the counter overflows, so every built step gets a
                    // non-negative position.
                    if (i < 0) {
                        o_2.q();
                        throw null;
                    }

                    // Positions are 0-based and follow the order returned by sortTeeth, not the
                    // order of the source codes.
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

                list = new ArrayList<>(p_2.r(iterable, 10));

                for (Object item : iterable) {
                    int next = i + 1;
                    if (i < 0) {
                        o_2.q();
                        throw null;
                    }

                    list.add(new Hybrid(null, null, (String) item, i));
                    i = next;
                }
            }
        } else {
            List codes;
            // The photo path reads imageSteps. The other two paths read hybridSteps.
            if (monitoring == null || (codes = monitoring.imageSteps) == null) {
                codes = scanCodes;
            }

            Iterable iterable = (Iterable) listTransformer.sortTeeth(codes, 1, alignerOrder);

            list = new ArrayList<>(p_2.r(iterable, 10));

            for (Object item : iterable) {
                int next = i + 1;
                if (i < 0) {
                    o_2.q();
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
        ArrayList items = buildItems();
        ScanModeConfig scanMode = settings.scanModeConfig;
        // Scanbox Pro uses protocol Version2. Every other patient gets Version1.
        ProtocolVersion protocolVersion = settings.isScanboxPro() ? ProtocolVersion.Version2 : ProtocolVersion.Version1;
        return new Scan(null, date, null, true, null, -1L, -1, null, items, settings, scanMode, settings.advancedScanMode, null, 1, false, protocolVersion);
    }

    @Override
    public final i_2 x0() {
        return kodein;
    }

    @Override
    public final void onStarted() {
        // The reset must come before the first step is republished, so that a restart always
        // begins at step 0.
        index = 0;
        E_2.H(O_2.a, new LaunchScanCoroutine(this, null));
        ScanTask task0 = (ScanTask) buildItems().get(0);
        Scan request = buildRequest();
        processor.l(null,new ScanRecord(request, task0));
    }

    @Override
    public final void onPaused() {
        // no op
    }

    @Override
    public final void onResumed() {
        Scan request = buildRequest();
        // Resuming publishes a completed state built from a fresh request. It does not return to
        // the current step.
        processor.l(null,new Completed(request));
    }

    @Override
    public final void onProgressChanged(int percentage) {
        // no op
    }

    @Override
    public final void onSourceOpened(ScanTask source, UploadItem uploadItem) {
        // The index grows even past the last step, and then nothing is published. With 3 steps,
        // calls publish steps 1 and 2, and the third call only sets index to 3.
        int i = ++index;
        ArrayList items = buildItems();
        if (i < items.size()) {
            ScanTask nextTask = (ScanTask) buildItems().get(index);
            Scan request = buildRequest();
            processor.l(null,new RequestHolder(request, nextTask));
        }
    }

    /**
     * Moves index back by the count of loaded items, or by one less if any Photo or Hybrid is
     * among them. For example, index 6 with 4 items that include a Photo gives 6 - (4 - 1) = 3;
     * without one it gives 2.
     */
    @Override
    public final void onItemsLoaded(ArrayList items) {
        int offset = 0;
        Iterator items$iterator = items.iterator();
        boolean scan = false;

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

        // Nothing here keeps the result at or above 0.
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
