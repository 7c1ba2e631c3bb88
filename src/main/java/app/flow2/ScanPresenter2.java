/*
 * A non-demo scan presenter that gets a ScanStore and a StorageConfig from the Kodein container,
 * then hands its work to coroutine jobs launched on the screen's scope. onFrameReady wraps each
 * frame result in a StateMappingJob. start launches an ObserveLoader after the base start has run.
 * A completed scan calls finishScan(true, true), and reset clears the base state and then the
 * local store.
 */
package app.flow2;

import app.di.Selectable;
import app.model.PatientIdentity;
import app.tutorial2.ResultBaseTop;
import app.scan2.BaseScanPresenter;
import app.scope.ScopedView;
import app.storage.StepState;
import app.storage.StorageConfig;
import app.sync.ScanStore;

import com.github.salomonbrys.kodein.TypeReference;

import app.dental.ReviewItem;
import java.util.List;

public final class ScanPresenter2 extends BaseScanPresenter {
    public final ScanStore scanner;
    public final StorageConfig resultInteractor;
    public StepState view2;

    public ScanPresenter2(Selectable di, PatientIdentity birthKey) {
        super(di, birthKey);
        // Both dependencies are resolved once, at construction, by type with a null tag; the base
        // constructor must run first because getKodein is inherited.
        this.scanner = (ScanStore) this.getKodein().Instance(new TypeReference<ScanStore>() {}, null);
        this.resultInteractor = (StorageConfig) this.getKodein().Instance(new TypeReference<StorageConfig>() {}, null);
    }

    @Override
    public final void onScanCompleted() {
        this.finishScan(true, true);
    }

    @Override
    public final void reset() {
        super.reset();
        this.localStore.reset();
    }

    @Override
    public final boolean isDemoScan() {
        return false;
    }

    @Override
    public final void onFrameReady(ResultBaseTop result) {
        // The screen must be both a Selectable and a ScopedView, or these casts throw
        // ClassCastException.
        Selectable selectable = (Selectable) this.screen;
        StateMappingJob job = new StateMappingJob(result, this, null);
        ((ScopedView) selectable).launch(job);
    }

    /**
     * The base presenter's handling, under the raw form of ResultCallback's signature (the Kotlin
     * override's generic form does not match it for javac).
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void onResultsReceived(ReviewItem item, List frames, List metadataFiles) {
        // These unchecked casts only retype the raw lists for the base call; they check no
        // elements.
        super.onResultsReceived(item, (List<?>) frames, (List<java.io.File>) metadataFiles);
    }

    @Override
    public final void start() {
        // The base start runs before the loader is launched.
        super.start();
        Selectable selectable = (Selectable) this.screen;
        ObserveLoader job = new ObserveLoader(this, null);
        ((ScopedView) selectable).launch(job);
    }
}
