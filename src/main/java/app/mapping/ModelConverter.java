package app.mapping;

import resources.cache.UnreachableBranchException;

import app.storage.StartScanSessionContinuation;
import app.storage.EmptyContent;
import app.storage.UploadStateRunning;
import app.storage.ApiResolver;
import app.storage.StepState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.capture.Scan;
import app.capture.Box;
import app.capture.Hybrid;
import app.capture.Photo;
import app.capture.ScanTask;

import app.model.Monitoring;

public final class ModelConverter {
    public static final ModelConverter INSTANCE = new ModelConverter();

    /**
     * The state must be one of the three scan-bearing kinds or
     * EmptyContent.INSTANCE. That instance yields an empty list, and any other state throws
     * UnreachableBranchException. A null state fails with NullPointerException at the equals call.
     */
    public static List collectFromUnionN(StepState state) {
        List list;
        if (state instanceof UploadStateRunning) {
            list = collectHybrids(((UploadStateRunning) state).scan);
        } else if (state instanceof ApiResolver) {
            list = collectHybrids(((ApiResolver) state).getScan());
        } else if (state instanceof StartScanSessionContinuation) {
            list = collectHybrids(((StartScanSessionContinuation) state).scan);
        } else {
            if (!state.equals(EmptyContent.INSTANCE)) {
                throw new UnreachableBranchException(false);
            }
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Same dispatch as collectFromUnionN, mapping the scan through collectPhotos.
     */
    public static List collectFromUnionO(StepState state) {
        List list;
        if (state instanceof UploadStateRunning) {
            list = collectPhotos(((UploadStateRunning) state).scan);
        } else if (state instanceof ApiResolver) {
            list = collectPhotos(((ApiResolver) state).getScan());
        } else if (state instanceof StartScanSessionContinuation) {
            list = collectPhotos(((StartScanSessionContinuation) state).scan);
        } else {
            if (!state.equals(EmptyContent.INSTANCE)) {
                throw new UnreachableBranchException(false);
            }
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Same dispatch as collectFromUnionN, mapping the scan through collectBoxes.
     */
    public static List collectFromUnionI(StepState state) {
        List list;
        if (state instanceof UploadStateRunning) {
            list = collectBoxes(((UploadStateRunning) state).scan);
        } else if (state instanceof ApiResolver) {
            list = collectBoxes(((ApiResolver) state).getScan());
        } else if (state instanceof StartScanSessionContinuation) {
            list = collectBoxes(((StartScanSessionContinuation) state).scan);
        } else {
            if (!state.equals(EmptyContent.INSTANCE)) {
                throw new UnreachableBranchException(false);
            }
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * The collected steps (collectFromUnion*) as the capture library's steps, for the video screen
     * (PrescanVideoCoroutine puts them in EXTRA_SCAN_STEPS): the same conversion as the scan's
     * (ScanStepConverter.toSdkSteps).
     */
    @SuppressWarnings("unchecked")
    public static List<app.dental.ReviewItem> convertToHandler(List steps, boolean resolveDone) {
        return app.dispatch6.ScanStepConverter.toSdkSteps((List<ScanTask>) steps, resolveDone);
    }

    /**
     * Steps that are all Box or all Hybrid are mapped one to one into a new list. Hybrid steps are
     * kept as the same objects, and others become new Hybrids carrying their ScanTask title. Empty
     * steps give an empty list. Any other mix falls back to the monitoring's box titles, or to
     * EmptyList.INSTANCE when the monitoring or its titles are null.
     */
    public static List collectHybrids(Scan scan) {
        List steps = scan.getSteps();
        convert:
        {
            if (!steps.isEmpty()) {
                Iterator iterator = steps.iterator();
                // Stops at the first non-Box step. Running off the end means every step is a Box.
                do {
                    if (!iterator.hasNext()) {
                        break convert;
                    }
                } while (iterator.next() instanceof Box);
                Iterator hybridIterator = steps.iterator();
                do {
                    if (!hybridIterator.hasNext()) {
                        break convert;
                    }
                } while (hybridIterator.next() instanceof Hybrid);
                // Steps of mixed kinds: build the hybrids from the monitoring titles instead.
                Monitoring monitoring = scan.getPatient().monitoring;
                if (monitoring != null) {
                    List titles = monitoring.hybridSteps;
                    if (titles != null) {
                        // Titles come from boxTitles, the same list collectBoxes uses, with one
                        // Hybrid per title in order.
                        ArrayList titled = new ArrayList(CollectionsKt.collectionSizeOrDefault(titles, 10));
                        Iterator titleIterator = titles.iterator();
                        while (titleIterator.hasNext()) {
                            titled.add(new Hybrid(null, null, (String) titleIterator.next(), 0));
                        }
                        return titled;
                    }
                }
                return EmptyList.INSTANCE;
            }
        }
        ArrayList hybrids = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
        Iterator stepIterator = steps.iterator();
        while (stepIterator.hasNext()) {
            Object step = stepIterator.next();
            hybrids.add(step instanceof Hybrid ? ((Hybrid) step) : new Hybrid(null, null, ((ScanTask) step).getTitle(), 0));
        }
        return hybrids;
    }

    /**
     * Only an all-Photo step list is used directly, returning the same Photo objects in a new
     * list. Any other step kind, even a single Box, switches to photoTitles.
     */
    public static List collectPhotos(Scan scan) {
        List steps = scan.getSteps();
        convert:
        {
            if (!steps.isEmpty()) {
                Iterator iterator = steps.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break convert;
                    }
                } while (iterator.next() instanceof Photo);
                // Not every step is a photo: build the photos from the monitoring titles instead.
                Monitoring monitoring = scan.getPatient().monitoring;
                if (monitoring != null) {
                    List titles = monitoring.imageSteps;
                    if (titles != null) {
                        ArrayList titled = new ArrayList(CollectionsKt.collectionSizeOrDefault(titles, 10));
                        Iterator titleIterator = titles.iterator();
                        while (titleIterator.hasNext()) {
                            titled.add(new Photo(null, null, (String) titleIterator.next(), 0));
                        }
                        return titled;
                    }
                }
                return EmptyList.INSTANCE;
            }
        }
        ArrayList photos = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
        Iterator stepIterator = steps.iterator();
        while (stepIterator.hasNext()) {
            Object step = stepIterator.next();
            photos.add(step instanceof Photo ? ((Photo) step) : new Photo(null, null, ((ScanTask) step).getTitle(), 0));
        }
        return photos;
    }

    /**
     * Mirrors collectHybrids with the roles swapped. All-Box steps are kept as they are.
     * All-Hybrid steps become new Boxes through the cast to ScanTask, which throws
     * ClassCastException for a step that is not a ScanTask.
     */
    public static List collectBoxes(Scan scan) {
        List steps = scan.getSteps();
        convert:
        {
            if (!steps.isEmpty()) {
                Iterator iterator = steps.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break convert;
                    }
                } while (iterator.next() instanceof Box);
                Iterator hybridIterator = steps.iterator();
                do {
                    if (!hybridIterator.hasNext()) {
                        break convert;
                    }
                } while (hybridIterator.next() instanceof Hybrid);
                // Steps of mixed kinds: build the boxes from the monitoring titles instead.
                Monitoring monitoring = scan.getPatient().monitoring;
                if (monitoring != null) {
                    List titles = monitoring.hybridSteps;
                    if (titles != null) {
                        ArrayList titled = new ArrayList(CollectionsKt.collectionSizeOrDefault(titles, 10));
                        Iterator titleIterator = titles.iterator();
                        while (titleIterator.hasNext()) {
                            titled.add(new Box(null, null, (String) titleIterator.next(), 0));
                        }
                        return titled;
                    }
                }
                return EmptyList.INSTANCE;
            }
        }
        ArrayList boxes = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
        Iterator stepIterator = steps.iterator();
        while (stepIterator.hasNext()) {
            Object step = stepIterator.next();
            boxes.add(step instanceof Box ? ((Box) step) : new Box(null, null, ((ScanTask) step).getTitle(), 0));
        }
        return boxes;
    }
}
