/*
 * Builds and shows the review pages of a scan. restoreState takes the saved scene and turns the
 * scan's steps into CalneRixValidationItem pages. It attaches a ReviewAdapter to the host's pager
 * the first time, moves the pager to currentIndex, and starts a background loader (GroupLoader or
 * ItemLoader) that replaces any earlier loadJob. The scope runs on the default dispatcher together
 * with PresenterExceptionHandler, and releaseResources cancels loadJob before the superclass
 * releases. items, currentIndex and currentState form the shared state that the naming and button
 * helpers read.
 */
package app.scan3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import coroutines.CoroutineLauncher;

import android.os.Parcelable;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.camera2.ReviewPagerBinding;

import capture.StepSource;

import app.logging.ClinicLogger;
import app.logging.DefaultConfig;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import handlers.PresenterExceptionHandler;

import app.camera2.ScanImageBinding;
import instructions.StepContentProvider;


import app.camera2.ImageHolder;
import app.camera2.PagerFragment;
import app.camera2.ReviewAdapter;

import app.pool.SceneHolder;

import app.dental.Appliance;
import app.dental.Appliance2;
import app.dental.ApplianceType;
import app.dental.Closed;
import app.dental.Closed2;
import app.dental.Face;
import app.dental.None;
import app.dental.Occlusal;
import app.dental.Occlusal2;
import app.dental.Open;
import app.dental.Open2;
import app.dental.OptionalFlagState;
import app.dental.ParcelableBase;
import app.dental.Patient;
import app.dental.PhotoFiles;
import app.dental.ResolvedPosition;
import app.dental.ReviewItem;
import app.dental.Scan;
import app.dental.State;
import app.dental.Treatment;

import app.tutorial2.GraphicStep;
import app.tutorial2.PayloadWrapper;
import app.tutorial2.PayloadWrapperBase;
import app.tutorial2.PointerGraphicStep;
import app.tutorial2.ScanListener;

import calnerix.CalneRixValidationItem;

import app.util3.CameraUtils;
import scanutil.StepPhotoCounts;
import scanutil.StepPositions;

import androidx.core.view.ViewKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class ScanPresenter extends SceneHolder {
    /**
     * At most one loader is tracked here. Each restoreState cancels the previous loader before it
     * launches a new one.
     */
    public Job loadJob;
    /**
     * The scene from the last restoreState. stepNameFor answers finish whenever it is a
     * PayloadWrapper.
     */
    public PayloadWrapperBase currentState;
    /**
     * Passed to a new adapter when one is built, and copied into an existing adapter's selected
     * field for pointer and graphic scenes.
     */
    public Boolean forceFlag;
    /**
     * currentStepName treats 0 as the start and values above items.size() as the finish, reading
     * items[currentIndex - 1] in between. The pager and updateButtons use the same value directly
     * as a page position.
     */
    public int currentIndex;
    public boolean isReady;
    public final PagerFragment host;
    public final ScanListener errorListener;
    public final StepContentProvider repository;
    public final ClinicLogger settings;
    /**
     * Starts empty. buildItems and restoreState replace it with a newly built list rather than
     * changing it in place.
     */
    public List<CalneRixValidationItem> items;
    public final CoroutineScope scope;

    public ScanPresenter(PagerFragment pagerFragment, ScanListener scanListener, StepContentProvider stepContentProvider) {
        super(12);
        DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
        this.host = pagerFragment;
        this.errorListener = scanListener;
        this.repository = stepContentProvider;
        this.settings = defaultConfig;
        this.items = kotlin.collections.CollectionsKt.emptyList();
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        PresenterExceptionHandler exceptionHandler = new PresenterExceptionHandler(this);
        dispatcher.getClass();
        // The exception handler is added to the scope's context together with the default
        // dispatcher, so it applies to every coroutine launched in this scope.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(exceptionHandler));
    }

    /**
     * True only when the item is an OptionalFlagState, either directly or as the source of a
     * ResolvedPosition, and the equipment is Scanbox or ScanboxPro. Any other equipment gives
     * false.
     */
    public static boolean isScanboxType(ReviewItem reviewItem, ApplianceType applianceType) {
        return (reviewItem instanceof OptionalFlagState ? true : (reviewItem instanceof ResolvedPosition) && (((ResolvedPosition) reviewItem).source instanceof OptionalFlagState)) && (applianceType == ApplianceType.Scanbox || applianceType == ApplianceType.ScanboxPro);
    }

    /**
     * Builds one page per step that isn't a face step. Each page holds that step's files as
     * absolute paths under the output directory, its metadata file, and its text and hints from
     * the repository. The seventh flag is true only when enabled is false, the step is
     * scanbox-type and its photo count is 1; for example, an OptionalFlagState step with a count
     * of 1 on a Scanbox with enabled false gives true.
     */
    public final void buildItems(Scan scan, boolean enabled, boolean hasPassedStep) {
        List outputFiles = scan.listOutputFiles();
        Patient patient = scan.getPatient();
        ApplianceType applianceType = patient.getEquipment();
        Iterable iterable = (Iterable) scan.getSteps();
        ArrayList unwrappedSteps = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Steps are unwrapped before the position filter, so a wrapped step is judged by the
            // item inside it.
            unwrappedSteps.add(((ReviewItem) it.next()).unwrap());
        }
        // Face steps are left out of the review
        ArrayList reviewSteps = new ArrayList();
        Iterator it2 = unwrappedSteps.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (!StepPositions.positionOf((ReviewItem) next).equals(Face.INSTANCE)) {
                reviewSteps.add(next);
            }
        }
        ArrayList reviewItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(reviewSteps, 10));
        Iterator it3 = reviewSteps.iterator();
        while (it3.hasNext()) {
            ReviewItem reviewItem = (ReviewItem) it3.next();
            // Only output files that match this step's type, given the configured biting suffix,
            // go on the page.
            ArrayList fileNames = PhotoFiles.filterByType(outputFiles, reviewItem, scan.getConfiguration().getBitingSuffix());
            ArrayList filePaths = new ArrayList(fileNames.size());
            Iterator it4 = fileNames.iterator();
            while (it4.hasNext()) {
                String fileName = (String) it4.next();
                String str = scan.getOutputDirectoryPath();
                File file = new File(str, fileName);
                // Each file is checked against the output directory before its absolute path is
                // kept. When the directory path is null, null is passed as the base.
                CameraUtils.checkWithinDirectory(file, str != null ? new File(str) : null, fileName);
                filePaths.add(file.getAbsolutePath());
            }
            File metadataFile = scan.getMetadataFile(reviewItem);
            StepContentProvider stepContentProvider = this.repository;
            Treatment treatment = patient.getTreatmentDevice();
            String text = stepContentProvider.stepText(treatment, reviewItem, hasPassedStep);
            List singleStep = Collections.singletonList(reviewItem);
            StepSource source = StepSource.REVIEW;
            // Hints are requested for this single step with the REVIEW source, using the caller's
            // enabled flag.
            List hints = this.repository.stepHints(treatment, singleStep, patient.isScanboxProWithAdapter(), source, hasPassedStep, enabled);
            boolean scanboxType = isScanboxType(reviewItem, applianceType);
            reviewItems.add(new CalneRixValidationItem(Collections.singletonList(reviewItem), filePaths, Collections.singletonList(metadataFile), text, applianceType, treatment, !enabled && scanboxType && StepPhotoCounts.countOf(reviewItem) == 1, hints, false, false));
        }
        this.items = reviewItems;
    }

    /**
     * Maps currentIndex to a name. 0 gives start, any value above items.size() gives finish, and
     * otherwise the result is the lowercased (Locale.US) simple class name of the first step of
     * items[currentIndex - 1]. For example, with 3 items, 2 names items[1], 3 names items[2] and 4
     * gives finish.
     */
    public final String currentStepName() {
        int index = this.currentIndex;
        return index == 0 ? "start" : index > this.items.size() ? "finish" : ((ReviewItem) CollectionsKt.first(((CalneRixValidationItem) this.items.get(this.currentIndex - 1)).getSteps())).getClass().getSimpleName().toLowerCase(Locale.US);
    }

    /**
     * A PayloadWrapper scene always gives finish, whatever the position. Otherwise each pair of
     * position classes maps to one fixed name, and a position outside the listed types throws
     * NoWhenBranchMatchedException.
     */
    public final String stepNameFor(ParcelableBase position) {
        String name;
        if (this.currentState instanceof PayloadWrapper) {
            name = "finish";
        } else if (position instanceof Open2 || position instanceof Open) {
            name = "open";
        } else if (position instanceof Occlusal2 || position instanceof Occlusal) {
            name = "occlusal";
        } else if (position instanceof Appliance2 || position instanceof Appliance) {
            name = "appliance";
        } else if (position instanceof Closed2 || position instanceof Closed) {
            name = "close";
        } else if (position instanceof None) {
            name = "none";
        } else {
            if (!(position instanceof Face)) {
                throw new NoWhenBranchMatchedException();
            }
            name = "face";
        }
        return name;
    }

    /**
     * Hides the fab on the page the pager shows now, resets the holder at currentIndex (which may
     * be a different page), and makes both buttons visible. Each step is skipped when its
     * position, adapter, holder or binding is missing.
     */
    public final void updateButtons() {
        int index = this.currentIndex;
        PagerFragment pagerFragment = this.host;
        ImageHolder imageHolder = null;
        Number currentPosition = pagerFragment.getCurrentPosition();
        if (currentPosition != null) {
            int intValue = currentPosition.intValue();
            ReviewAdapter reviewAdapter = pagerFragment.adapter;
            if (reviewAdapter != null) {
                RecyclerView.ViewHolder viewAt = reviewAdapter.getViewAt(intValue);
                if (viewAt instanceof ImageHolder) {
                    imageHolder = (ImageHolder) viewAt;
                }
                if (imageHolder != null) {
                    ((FloatingActionButton) imageHolder.binding.fab).hide();
                }
            }
        }
        ReviewAdapter reviewAdapter2 = pagerFragment.adapter;
        if (reviewAdapter2 != null) {
            RecyclerView.ViewHolder viewAt2 = reviewAdapter2.getViewAt(index);
            if (viewAt2 instanceof ImageHolder) {
                ((ImageHolder) viewAt2).reset();
            }
        }
        ReviewPagerBinding controlViews = pagerFragment.binding;
        if (controlViews != null) {
            Button button = controlViews.primaryButton;
            if (button != null) {
                ViewKt.setVisible(button, true);
            }
        }
        ReviewPagerBinding controlViews2 = pagerFragment.binding;
        if (controlViews2 != null) {
            Button button2 = controlViews2.secondaryButton;
            if (button2 != null) {
                ViewKt.setVisible(button2, true);
            }
        }
    }

    @Override // app.pool.SceneHolder
    public final void restoreState(Parcelable parcelable) {
        // The Parcelable must be a ScanConfig; anything else fails here with ClassCastException.
        ScanConfig savedState = (ScanConfig) parcelable;
        PayloadWrapperBase payloadWrapperBase = savedState.getScene();
        Scan payload = payloadWrapperBase.getPayload();
        // Stored before the pages are built, and stepNameFor reads it afterwards.
        this.currentState = payloadWrapperBase;
        boolean hasAnyPassedStep = payload.hasAnyPassedStep();
        PagerFragment pagerFragment = this.host;
        boolean value = savedState.isDemoScan();
        Patient patient = payload.getPatient();
        // There are three kinds of scene. A pointer step shows only the steps at its pointer,
        // while a GraphicStep or a PayloadWrapper shows every non-face step through buildItems.
        // Any other scene leaves items unchanged but still repositions the pager and starts a
        // loader.
        if (payloadWrapperBase instanceof PointerGraphicStep) {
            PointerGraphicStep pointerGraphicStep = (PointerGraphicStep) payloadWrapperBase;
            List outputFiles = payload.listOutputFiles();
            Iterable iterable = (Iterable) payload.getSteps();
            ArrayList unwrappedSteps = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                unwrappedSteps.add(((ReviewItem) it.next()).unwrap());
            }
            // Keep the steps at the pointed position, never the face steps
            ArrayList pointedSteps = new ArrayList();
            Iterator it2 = unwrappedSteps.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                ReviewItem reviewItem = (ReviewItem) next;
                if (StepPositions.positionOf(reviewItem).equals(pointerGraphicStep.pointer) && !StepPositions.positionOf(reviewItem).equals(Face.INSTANCE)) {
                    pointedSteps.add(next);
                }
            }
            ApplianceType applianceType = patient.getEquipment();
            Treatment treatment = patient.getTreatmentDevice();
            boolean isScanboxProWithAdapter = patient.isScanboxProWithAdapter();
            List list;
            // All steps of a State position merge into one item holding all their files and
            // metadata. Other positions map each matching step through StepPathsBuilder.
            if (pointerGraphicStep.pointer instanceof State) {
                // The files of all pointed steps are joined in step order before their paths are
                // resolved.
                ArrayList fileNames = new ArrayList();
                Iterator it3 = pointedSteps.iterator();
                while (it3.hasNext()) {
                    kotlin.collections.CollectionsKt.addAll(fileNames, PhotoFiles.filterByType(outputFiles, (ReviewItem) it3.next(), payload.getConfiguration().getBitingSuffix()));
                }
                ArrayList filePaths = new ArrayList(fileNames.size());
                Iterator it4 = fileNames.iterator();
                while (it4.hasNext()) {
                    String fileName = (String) it4.next();
                    String str = payload.getOutputDirectoryPath();
                    File file = new File(str, fileName);
                    CameraUtils.checkWithinDirectory(file, str != null ? new File(str) : null, fileName);
                    filePaths.add(file.getAbsolutePath());
                }
                // One metadata file per pointed step, in the same order as the steps.
                ArrayList metadataFiles = new ArrayList(CollectionsKt.collectionSizeOrDefault(pointedSteps, 10));
                Iterator it5 = pointedSteps.iterator();
                while (it5.hasNext()) {
                    metadataFiles.add(payload.getMetadataFile((ReviewItem) it5.next()));
                }
                // first throws NoSuchElementException when no step matches the pointer, so an
                // empty match fails here.
                ReviewItem firstStep = (ReviewItem) CollectionsKt.first(pointedSteps);
                String text = this.repository.stepText(patient.getTreatmentDevice(), firstStep, hasAnyPassedStep);
                StepSource source = StepSource.REVIEW;
                List hints = this.repository.stepHints(patient.getTreatmentDevice(), pointedSteps, isScanboxProWithAdapter, source, hasAnyPassedStep, false);
                // The merged page is one item for all matching steps. Its seventh flag is false
                // and its hints use enabled false.
                list = Collections.singletonList(new CalneRixValidationItem(pointedSteps, filePaths, metadataFiles, text, applianceType, treatment, false, hints, false, false));
            } else {
                Sequence stepSequence = CollectionsKt.asSequence(iterable);
                StepMapper stepMapper = StepMapper.INSTANCE;
                // This path maps the original steps through StepMapper and keeps only those equal
                // to an entry of pointedSteps, which holds unwrapped steps. A step survives only
                // if StepMapper yields a value equal to one of them.
                Sequence filteredSteps = SequencesKt.filter(SequencesKt.map(stepSequence, stepMapper), pointedSteps::contains);
                StepPathsBuilder itemMapper = new StepPathsBuilder(outputFiles, payload, this, treatment, hasAnyPassedStep, isScanboxProWithAdapter, applianceType);
                list = SequencesKt.toList(SequencesKt.map(filteredSteps, itemMapper));
            }
            this.items = list;
            Boolean bool = this.forceFlag;
            pagerFragment.getClass();
            Objects.toString(list);
            pagerFragment.placeholder.getClass();
            ReviewAdapter reviewAdapter = pagerFragment.adapter;
            // An adapter is built only when the host has none. An existing adapter keeps its items
            // and only its selected field is refreshed.
            if (reviewAdapter == null) {
                ScanPresenter scanPresenter = (ScanPresenter) pagerFragment.getScene();
                // The adapter is built from the host's scene, and only when that scene is present.
                if (scanPresenter != null) {
                    ReviewAdapter reviewAdapter2 = new ReviewAdapter(new ScanImageBinding(scanPresenter, 15, list), true, false, value, bool, 4);
                    pagerFragment.adapter = reviewAdapter2;
                    ReviewPagerBinding controlViews = pagerFragment.binding;
                    ViewPager2 viewPager2 = controlViews != null ? controlViews.pager : null;
                    if (viewPager2 != null) {
                        viewPager2.setAdapter(reviewAdapter2);
                    }
                }
            } else {
                reviewAdapter.selected = bool;
            }
        } else if (payloadWrapperBase instanceof GraphicStep) {
            buildItems(payload, ((GraphicStep) payloadWrapperBase).enabled, hasAnyPassedStep);
            List list2 = this.items;
            Boolean bool2 = this.forceFlag;
            pagerFragment.getClass();
            Objects.toString(list2);
            pagerFragment.placeholder.getClass();
            ReviewAdapter reviewAdapter3 = pagerFragment.adapter;
            if (reviewAdapter3 == null) {
                ScanPresenter scanPresenter2 = (ScanPresenter) pagerFragment.getScene();
                if (scanPresenter2 != null) {
                    ReviewAdapter reviewAdapter4 = new ReviewAdapter(new ScanImageBinding(scanPresenter2, 15, list2), false, false, value, bool2, 6);
                    pagerFragment.adapter = reviewAdapter4;
                    ReviewPagerBinding controlViews2 = pagerFragment.binding;
                    ViewPager2 viewPager22 = controlViews2 != null ? controlViews2.pager : null;
                    if (viewPager22 != null) {
                        viewPager22.setAdapter(reviewAdapter4);
                    }
                }
            } else {
                reviewAdapter3.selected = bool2;
            }
        } else if (payloadWrapperBase instanceof PayloadWrapper) {
            buildItems(payload, false, hasAnyPassedStep);
            List list3 = this.items;
            pagerFragment.getClass();
            Objects.toString(list3);
            pagerFragment.placeholder.getClass();
            // The finish scene passes null for selected on a new adapter and leaves an existing
            // adapter untouched.
            if (pagerFragment.adapter == null) {
                ScanPresenter scanPresenter3 = (ScanPresenter) pagerFragment.getScene();
                if (scanPresenter3 != null) {
                    ReviewAdapter reviewAdapter5 = new ReviewAdapter(new ScanImageBinding(scanPresenter3, 15, list3), false, true, value, null, 18);
                    pagerFragment.adapter = reviewAdapter5;
                    ReviewPagerBinding controlViews3 = pagerFragment.binding;
                    ViewPager2 viewPager23 = controlViews3 != null ? controlViews3.pager : null;
                    if (viewPager23 != null) {
                        viewPager23.setAdapter(reviewAdapter5);
                    }
                }
            }
        }
        // Set after items has been rebuilt, so the host's page count matches the list just shown.
        pagerFragment.pageIndex = this.items.size();
        pagerFragment.updateButtons(this.currentIndex);
        int index = this.currentIndex;
        ReviewPagerBinding controlViews4 = pagerFragment.binding;
        ViewPager2 viewPager24 = controlViews4 != null ? controlViews4.pager : null;
        if (viewPager24 != null) {
            viewPager24.setCurrentItem(index);
        }
        pagerFragment.addLayoutListener();
        GraphicStep graphicStep = payloadWrapperBase instanceof GraphicStep ? (GraphicStep) payloadWrapperBase : null;
        CoroutineScope coroutineScope = this.scope;
        // A GraphicStep with enabled true gets GroupLoader. Every other scene, including a
        // disabled GraphicStep, gets ItemLoader.
        if (graphicStep == null || !graphicStep.enabled) {
            List list4 = this.items;
            Treatment treatment2 = patient.getTreatmentDevice();
            Job job = this.loadJob;
            if (job != null) {
                // The old loader is cancelled before it is replaced, so a superseded load doesn't
                // keep running next to the new one.
                job.cancel(null);
            }
            // ItemLoader receives isScanboxProWithAdapter as reloadAll and hasAnyPassedStep as
            // isSingle.
            this.loadJob = CoroutineLauncher.launch(coroutineScope, null, 0, new ItemLoader(list4, this, treatment2, patient.isScanboxProWithAdapter(), hasAnyPassedStep, null), 3);
        } else {
            List list5 = this.items;
            Job job2 = this.loadJob;
            if (job2 != null) {
                job2.cancel(null);
            }
            this.loadJob = CoroutineLauncher.launch(coroutineScope, null, 0, new GroupLoader(this, list5, null), 3);
        }
        StepCompletionUpdater completionUpdater = new StepCompletionUpdater(this);
        // Launched on the inherited value rather than on scope, and not stored in loadJob, so
        // cancelling loadJob doesn't stop it.
        CoroutineLauncher.launch(this.value, (scope, continuation) -> completionUpdater.update(continuation));
    }

    @Override // app.pool.SceneHolder
    public final void releaseResources() {
        // Cancelling loadJob also cancels the per-item children that the loader started in its own
        // scope.
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        super.releaseResources();
    }
}
